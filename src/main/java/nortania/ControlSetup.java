package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

/**
 * The common key handling of input controls: the primary modifier with A selects all text.
 */
public final class ControlSetup {
    public static void apply(@NotNull Control control) {
        if (control instanceof Text text) {
            text.addKeyListener(KeyListener.keyPressedAdapter(event -> {
                // Only the primary modifier alone counts: Command on macOS, Ctrl elsewhere. With
                // Shift or Alt also held, A is left to the control.
                if ((event.stateMask & SWT.MODIFIER_MASK) == SWT.MOD1 && event.keyCode == 'a') {
                    text.selectAll();
                }
            }));
        }
    }
}
