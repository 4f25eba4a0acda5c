/*
 * An editor section titled Options with one auto-merge checkbox, checked at first when selected is
 * true. Toggling the checkbox calls notifyChanged.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class MergeOptionsPanel extends Editor {
    /**
     * This is only the initial state; after createControl the checkbox holds the current value.
     */
    private final boolean selected;
    private Button autoMerge;

    public MergeOptionsPanel(boolean selected) {
        super("Options");
        this.selected = selected;
    }

    public Control createControl(@NotNull Composite parent) {
        autoMerge = new Button(parent, SWT.CHECK);
        autoMerge.setText("Auto-merge into the current merge");
        autoMerge.setSelection(selected);
        autoMerge.addSelectionListener(SelectionListener.widgetSelectedAdapter(event -> notifyChanged()));
        return autoMerge;
    }

    @Override
    public Control getWidget() {
        return autoMerge;
    }

    public boolean isSelected() {
        // This reads the widget, so createControl has to run first.
        return autoMerge.getSelection();
    }
}
