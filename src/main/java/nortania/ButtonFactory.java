/*
 * Creates a push button that runs the action when selected. Binding the button copies the action's
 * text, image, tip and enabled state onto it now, and again on every later change.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

public final class ButtonFactory {
    public static Button createButton(@NotNull ActionBase action, @NotNull Composite parent) {
        Button button = new Button(parent, SWT.PUSH);
        button.addSelectionListener(SelectionListener.widgetSelectedAdapter(event -> action.execute()));
        action.bind(button);
        return button;
    }
}
