/*
 * Applies an enabled state to SWT controls and tells every registered EnableListener, in
 * registration order, when a control's state actually changes.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;

final class EnableGroup
{

    public EnableGroup()
    {
        listeners = new ArrayList<>();
    }

    public void addListener(EnableListener listener)
    {
        if (listener == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        // The same listener added twice is called twice per change.
        listeners.add(listener);
    }

    public void setEnabled(Control control,
                           boolean enable)
    {
        if (control == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        // Enabling an already enabled control returns here, so listeners are called only on a real
        // transition.
        if (enable == control.getEnabled())
            return;
        control.setEnabled(enable);
        for (EnableListener listener : listeners)
            listener.onStateChanged();
    }

    private final List<EnableListener> listeners;
}
