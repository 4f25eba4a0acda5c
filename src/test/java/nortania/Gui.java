package nortania;

import java.lang.reflect.Constructor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/** The one Display of the test run, and events sent as a user would cause them. */
final class Gui {
    static final Display DISPLAY = Display.getDefault();

    static Shell shell() {
        return new Shell(DISPLAY);
    }

    static void key(Control control, int stateMask, int keyCode) {
        Event event = new Event();
        event.stateMask = stateMask;
        event.keyCode = keyCode;
        event.character = (char) keyCode;
        control.notifyListeners(SWT.KeyDown, event);
    }

    static DropTargetEvent fileDrop(Control control, String... paths) throws Exception {
        Class<?> type = Class.forName("org.eclipse.swt.dnd.DNDEvent");
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Event event = (Event) constructor.newInstance();
        event.widget = control;
        DropTargetEvent drop = DropTargetEvent.class.getConstructor(type).newInstance(event);
        drop.currentDataType = FileTransfer.getInstance().getSupportedTypes()[0];
        drop.data = paths;
        return drop;
    }
}
