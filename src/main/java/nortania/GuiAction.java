package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;
import org.jetbrains.annotations.NotNull;

/**
 * The base of every action: what it runs, whether it can run now, and the menu and tool items
 * that show it and run it.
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

    public void updateState() {
        // Disposed items are dropped first so no state is set on a disposed widget.
        items.removeIf(Item::isDisposed);
        for (Item item : items) {
            // Only toggle actions can show as selected; other items have selection cleared.
            boolean selected = this instanceof ToggleAction toggle && toggle.isSelected();
            if (item instanceof MenuItem menuItem) {
                menuItem.setEnabled(isEnabled());
                menuItem.setSelection(selected);
            } else if (item instanceof ToolItem toolItem) {
                toolItem.setEnabled(isEnabled());
                toolItem.setSelection(selected);
            }
        }
    }

    /**
     * Shows this action on the item and runs it from there; afterwards every action of the window
     * shows its new state.
     */
    void bind(@NotNull Item item, @NotNull ActionContext actions) {
        items.add(item);
        item.addListener(SWT.Selection, event -> {
            // Enablement is checked again on selection; every action's state is refreshed even
            // when nothing ran.
            if (isEnabled()) {
                run();
            }
            actions.updateStates();
        });
        // The new item shows the current state at once.
        updateState();
    }
}
