/*
 * Drives the merge dialog's History action. restore supplies the settings and enables the action
 * only when recent merges exist, and it can also fill the fields with the newest merge. Running
 * the action pops up a menu of the stored merges, and picking one sets the left, right and base
 * panels. When the dialog's shell is disposed, its current three files are added to the settings,
 * provided restore was called and a left file is set.
 */
package nortania;

import java.io.File;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The recent merges of the 3-way merge dialog: its history button lists them and picking one fills
 * the three file fields; a confirmed merge is remembered.
 */
final class MergeFileHistory implements FileHistory {
    private final ThreeWayMergeDialog dialog;
    private final Shell shell;
    private final ActionBase button = new ActionBase() {
        @Override
        protected void execute() {
            showMenu();
        }
    };
    /**
     * This stays null until restore is called, and the dispose listener checks for that.
     */
    private MergeDialogSettings settings;

    MergeFileHistory(@NotNull ThreeWayMergeDialog dialog, @NotNull Shell shell) {
        this.dialog = dialog;
        this.shell = shell;
        button.setText("History");
        button.setToolTip("Recent merges");
        shell.addDisposeListener(event -> {
            // Only the left file is checked; the right and base files are passed to add as they
            // are.
            if (settings != null && dialog.getLeftFile() != null) {
                settings.add(dialog.getLeftFile(), dialog.getRightFile(), dialog.getBaseFile());
            }
        });
    }

    @Override
    public void restore(@NotNull MergeDialogSettings settings, boolean fill) {
        this.settings = settings;
        List<File[]> recent = settings.getRecent();
        // With no history the action is disabled.
        button.setEnabled(!recent.isEmpty());
        // The newest merge fills the fields only when the caller asks for it.
        if (fill && !recent.isEmpty()) {
            select(recent.get(0));
        }
    }

    @Override
    public ActionBase getButton() {
        return button;
    }

    private void showMenu() {
        Menu menu = new Menu(shell, SWT.POP_UP);
        // The history is read again each time, so merges added since restore appear.
        for (File[] files : settings.getRecent()) {
            MenuItem item = new MenuItem(menu, SWT.PUSH);
            item.setText(files[0] + "  |  " + files[1] + "  |  " + files[2]);
            // Each item captures its own triple, so picking it fills exactly those files.
            item.addSelectionListener(SelectionListener.widgetSelectedAdapter(event -> select(files)));
        }
        menu.setVisible(true);
    }

    private void select(File[] files) {
        dialog.leftPanel.setFile(files[0]);
        dialog.rightPanel.setFile(files[1]);
        dialog.basePanel.setFile(files[2]);
    }
}
