/*
 * Wraps a control in a composite that can show an indicator label beside it. wrap(Composite) must
 * run first: it creates the container with a LabeledLayout and a hidden label, and the caller
 * builds its control inside that container. wrap(Control) then returns the container in place of
 * the control.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public final class LabeledContainer
        implements ControlWrapper
{

    public static Label createLabel(Composite parent)
    {
        return com.syntevo.q.gui.Widgets.createLabel(Resources.getIndicator(), parent);
    }

    @Override
    public Composite wrap(Composite parent)
    {
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        container = com.syntevo.q.gui.Widgets.createComposite(parent);
        container.setLayout(new LabeledLayout(this));
        // The label is created before the wrapped control so that it is the first child, which
        // LabeledLayout asserts.
        label = createLabel(container);
        // While the label is hidden, the layout gives the control the whole client area.
        label.setVisible(false);
        return container;
    }

    @Override
    public Control wrap(Control control)
    {
        if (control == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        if (container == null)
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        return container;
    }

    public static final ControlWrapper IDENTITY = new IdentityWrapper();
    Composite container;
    Label label;

}
