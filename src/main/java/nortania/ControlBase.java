package nortania;

import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * An editor whose widget is made in the given parent by the subclass.
 */
public abstract class ControlBase extends Editor {
    protected ControlBase(String label, @NotNull Composite parent) {
        super(label);
    }
}
