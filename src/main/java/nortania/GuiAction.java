package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The base of every action: what it runs, whether it can run now, and the menu and tool items
 * that show it.
 */
public abstract class GuiAction {
    private final List<Item> items = new ArrayList<>();
    private String text;

    protected abstract void run();

    protected boolean isEnabled() {
        return true;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Shows the current enabled state on every bound item.
     */
    public void updateState() {
        items.removeIf(Item::isDisposed);
        for (Item item : items) {
            if (item instanceof MenuItem menuItem) {
                menuItem.setEnabled(isEnabled());
            } else if (item instanceof ToolItem toolItem) {
                toolItem.setEnabled(isEnabled());
            }
        }
    }
}
