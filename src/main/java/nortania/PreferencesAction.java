/*
 * Opens a dialog with one check box for the editing-enabled setting, prefilled from its stored
 * value. On OK the box's state is copied out before the widgets are disposed and then written to
 * the setting; Cancel leaves the setting as it was.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class PreferencesAction extends GuiAction {
    private final Application app;
    private final ShellProvider shellProvider;

    PreferencesAction(@NotNull Application app, @NotNull ShellProvider shellProvider) {
        this.app = app;
        this.shellProvider = shellProvider;
    }

    @Override
    protected void run() {
        EditableSetting editingEnabled = app.getPreferences().getGeneral().getEditingEnabled();
        // A one-element array carries the selection from the dialog to the callback, because
        // anonymous classes can only capture effectively final locals.
        boolean[] enabled = new boolean[1];
        OkCancelDialog dialog = new OkCancelDialog(SWT.DIALOG_TRIM, "Preferences", "Settings for new windows.", shellProvider) {
            private Button editing;

            @Override
            protected Control createDialogArea(@NotNull Composite parent) {
                editing = new Button(parent, SWT.CHECK);
                editing.setText("Allow editing the merged text");
                editing.setSelection(editingEnabled.get());
                return editing;
            }

            @Override
            protected void saveSelections() {
                // Runs before the shell is disposed, while the check box can still be read.
                enabled[0] = editing.getSelection();
            }
        };
        dialog.open(new DialogCallback() {
            @Override
            protected void merge() {
                editingEnabled.set(enabled[0]);
            }
        });
    }
}
