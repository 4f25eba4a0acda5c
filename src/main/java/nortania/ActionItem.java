/*
 * Describes one menu entry: its id, its label, its accelerator, and an optional tool bar image,
 * title and tip. The setters return the item so calls can be chained, and several of them only
 * delegate to setShortcut or setToolItem. menuText puts the formatted accelerator after a tab, for
 * display in menus.
 */
package nortania;

import com.syntevo.q.gui.KeyStroke;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;

public final class ActionItem {
    final ActionId id;
    final String label;
    /**
     * Modifier bits ORed with the key code; zero means there is no shortcut. Saved shortcuts and
     * the customize dialog overwrite this value.
     */
    int accelerator;
    Image image;
    String toolTitle;
    String toolTip;

    ActionItem(@NotNull ActionId id, @NotNull String label) {
        this.id = id;
        this.label = label;
    }

    public ActionItem setShortcut(int modifiers, int key) {
        accelerator = modifiers | key;
        return this;
    }

    /**
     * The first shortcut is the one for macOS, the second the one for the other systems.
     */
    public ActionItem setShortcuts(int macKey, int macModifiers, int key, int modifiers) {
        // The argument order is key before modifiers, while setShortcut takes modifiers first.
        return Platform.isMac() ? setShortcut(macModifiers, macKey) : setShortcut(modifiers, key);
    }

    public ActionItem setToolItem(Image image, String title, String toolTip) {
        this.image = image;
        this.toolTitle = title;
        this.toolTip = toolTip;
        return this;
    }

    public ActionItem setAccelerator(int modifiers, int key) {
        return setShortcut(modifiers, key);
    }

    public ActionItem setToolBarInfo(Image image, String label, String toolTip) {
        return setToolItem(image, label, toolTip);
    }

    public ActionItem setToolBarIcon(Image image, String toolTip) {
        // An empty title leaves only the icon and the tip.
        return setToolItem(image, "", toolTip);
    }

    String menuText(@NotNull String text) {
        // Example: the label Copy with accelerator zero gives just Copy; a nonzero accelerator
        // gives Copy, a tab, then the formatted key.
        return text + (accelerator != 0 ? "\t" + format(accelerator) : "");
    }

    static String format(int accelerator) {
        // Splits the value back into the modifier bits inside SWT.MODIFIER_MASK and the remaining
        // key code, then formats the pair.
        return KeyStroke.of(accelerator & SWT.MODIFIER_MASK, accelerator & ~SWT.MODIFIER_MASK).format();
    }
}
