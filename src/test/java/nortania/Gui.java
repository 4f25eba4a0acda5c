/*
 * Test helpers that share one SWT Display, create shells, fake key presses and file drops, and
 * find widgets and menu items. Events are delivered with notifyListeners straight to the widget's
 * own listeners, not through the OS event queue, so handlers run at once on the calling thread.
 * Lookups walk widget trees depth-first, and the order they return is the order tests rely on when
 * they index the results.
 */
package nortania;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/** The one Display of the test run, and events sent as a user would cause them. */
final class Gui {
    /**
     * Display.getDefault creates the display on first use, and the thread that makes that first
     * call becomes the UI thread for the whole run.
     */
    static final Display DISPLAY = Display.getDefault();

    static Shell shell() {
        return new Shell(DISPLAY);
    }

    static void key(Control control, int stateMask, int keyCode) {
        Event event = new Event();
        event.stateMask = stateMask;
        event.keyCode = keyCode;
        // The key code is also used as the character, so a letter such as 'a' arrives as that same
        // character.
        event.character = (char) keyCode;
        control.notifyListeners(SWT.KeyDown, event);
    }

    static DropTargetEvent fileDrop(Control control, String... paths) throws Exception {
        // DNDEvent is not public in SWT, so it is built by reflection with setAccessible;
        // DropTargetEvent has a public constructor that takes one.
        Class<?> type = Class.forName("org.eclipse.swt.dnd.DNDEvent");
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Event event = (Event) constructor.newInstance();
        event.widget = control;
        DropTargetEvent drop = DropTargetEvent.class.getConstructor(type).newInstance(event);
        // Uses FileTransfer's first supported type, so the drop target reads the data as an array
        // of file paths.
        drop.currentDataType = FileTransfer.getInstance().getSupportedTypes()[0];
        drop.data = paths;
        return drop;
    }

    /**
     * Searches depth-first, adding a child before its descendants, so results follow the order in
     * which children were created.
     */
    static <T extends Control> List<T> find(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite composite) {
                found.addAll(find(composite, type));
            }
        }
        return found;
    }

    static Button button(Composite parent, String text) {
        // Returns the first button whose text matches exactly, and throws NoSuchElementException
        // when none does.
        return find(parent, Button.class).stream().filter(button -> text.equals(button.getText())).findFirst().orElseThrow();
    }

    static void click(Button button) {
        // A click on a disabled button does nothing, just as it would for a user.
        if (button.getEnabled()) {
            button.notifyListeners(SWT.Selection, new Event());
        }
    }

    /** The menu bar item whose label, without its shortcut, is the given text. */
    static MenuItem menuItem(Menu menu, String label) {
        for (MenuItem item : menu.getItems()) {
            // Compares only the text before the tab, so "Save All\tCtrl+Shift+S" matches "Save
            // All".
            if (item.getText().split("\t")[0].equals(label)) {
                return item;
            }
            // Searches each submenu depth-first and returns null when no item matches.
            MenuItem found = item.getMenu() == null ? null : menuItem(item.getMenu(), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void select(Shell shell, String label) {
        // Throws NullPointerException when no menu item has the label.
        menuItem(shell.getMenuBar(), label).notifyListeners(SWT.Selection, new Event());
    }
}
