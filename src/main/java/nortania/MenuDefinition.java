package nortania;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A menu: its title and its entries, each an item, a submenu or a separator (null).
 */
public class MenuDefinition {
    final String title;
    final List<Object> entries = new ArrayList<>();

    public MenuDefinition(@NotNull String title) {
        this.title = title;
    }

    public void addSeparator() {
        // Null marks a separator; install turns it into an SWT separator.
        entries.add(null);
    }

    public void addSubmenu(@NotNull MenuDefinition submenu) {
        entries.add(submenu);
    }

    /**
     * Also registers the item; an id added twice keeps the later item in the registry.
     */
    ActionItem add(@NotNull ActionId id, @NotNull String label, @NotNull Map<ActionId, ActionItem> registry) {
        ActionItem item = new ActionItem(id, label);
        entries.add(item);
        registry.put(id, item);
        return item;
    }
}
