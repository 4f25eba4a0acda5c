package nortania;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The items of a toolbar in order: action ids, and separators (true for one that fills the room).
 */
public class ToolBarBuilder {
    /**
     * Holds an ActionId for each action and a Boolean fill flag for each separator. build relies
     * on these being the only two types.
     */
    private final List<Object> entries = new ArrayList<>();

    public void add(@NotNull ActionId id) {
        entries.add(id);
    }

    public void addSeparator(boolean fill) {
        entries.add(fill);
    }

    public void build(@NotNull ToolBarAdapter adapter, @NotNull ActionContext actions) {
        for (Object entry : entries) {
            if (entry instanceof ActionId id) {
                // The item and the action are looked up when the toolbar is built, not when the id
                // is added.
                adapter.add(actions.getItem(id), actions.getAction(id), actions);
            } else {
                // Every entry that is not an ActionId is cast to Boolean.
                adapter.addSeparator((Boolean) entry);
            }
        }
    }
}
