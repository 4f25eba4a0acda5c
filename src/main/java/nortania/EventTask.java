package nortania;

import com.syntevo.common.gui.GuiThread;
import org.eclipse.swt.widgets.Display;

/**
 * Fires an event on the GUI thread: at once when called there, else later.
 */
public abstract class EventTask implements Runnable {
    protected abstract void fire();

    @Override
    public final void run() {
        // A current display means this is the GUI thread, so fire now; otherwise queue it.
        if (Display.getCurrent() != null) {
            fire();
        } else {
            GuiThread.runLater(this::fire);
        }
    }
}
