/*
 * ControlWrapper that wraps nothing: after rejecting null, both methods return their argument
 * unchanged, so the control sits directly in its parent. It is published as
 * LabeledContainer.IDENTITY.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

final class IdentityWrapper
        implements ControlWrapper
{

    IdentityWrapper()
    {
    }

    @Override
    public Composite wrap(Composite parent)
    {
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        return parent;
    }

    @Override
    public Control wrap(Control control)
    {
        if (control == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        return control;
    }
}
