/*
 * An Editor base whose constructor passes only its label up to Editor.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

public abstract class ControlBase extends Editor {
    protected ControlBase(String label, @NotNull Composite parent) {
        super(label);
    }
}
