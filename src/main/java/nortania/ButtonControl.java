/*
 * Base for icon buttons. The constructor stores the icon and tooltip in an ActionBase adapter that
 * calls back into execute. setEnabled toggles that adapter, and createButton asks ButtonFactory to
 * build the SWT Button from it. getButton works only after createButton has run, and each later
 * createButton call replaces the remembered button.
 */
package nortania;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class ButtonControl
{

    protected abstract void execute();

    public ButtonControl(
            Image icon,
            String tooltip)
    {
        if (icon == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        if (tooltip == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        enabler = new ButtonActionAdapter(this);
        enabler.setImage(icon);
        enabler.setToolTip(tooltip);
    }

    public final void setEnabled(
            boolean enable)
    {
        enabler.setEnabled(enable);
    }

    public final Button getButton()
    {
        // Throws until createButton has stored a button, so callers must create the widget before
        // asking for it.
        if (button == null)
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        return button;
    }

    public Button createButton(
            Composite parent)
    {
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        button = ButtonFactory.createButton(enabler, parent);
        return button;
    }

    private final ActionBase enabler;
    private Button button;
}
