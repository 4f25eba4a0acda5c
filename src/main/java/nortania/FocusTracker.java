package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

/**
 * While the field has focus, keys such as Tab, Enter and Escape reach it as key strokes instead of
 * moving the focus or closing the dialog.
 */
class FocusTracker implements FocusListener, Listener {
    private final SelectionTextField field;
    private final Display display;

    FocusTracker(@NotNull SelectionTextField field, @NotNull Display display) {
        this.field = field;
        this.display = display;
    }

    @Override
    public void focusGained(FocusEvent event) {
        // The filter sees traversals of the whole display, so it is only installed while the field
        // has focus.
        display.addFilter(SWT.Traverse, this);
    }

    @Override
    public void focusLost(FocusEvent event) {
        display.removeFilter(SWT.Traverse, this);
    }

    @Override
    public void handleEvent(Event event) {
        // Only the field's own traversals are cancelled; doit false keeps Tab, Enter or Escape as
        // a key stroke.
        if (event.widget == field.getWidget()) {
            event.doit = false;
        }
    }
}
