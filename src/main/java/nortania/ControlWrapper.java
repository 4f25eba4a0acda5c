/*
 * Wraps a parent composite and then its control; IdentityWrapper returns both unchanged, while
 * LabeledContainer returns its own container.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface ControlWrapper
{

    public abstract Composite wrap(Composite composite);

    public abstract Control wrap(Control control);
}
