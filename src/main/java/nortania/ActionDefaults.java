package nortania;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The shortcut each action has by default, before the user's own are applied.
 */
public final class ActionDefaults {
    private final Map<ActionId, Integer> accelerators = new HashMap<>();

    int remember(@NotNull ActionItem item) {
        return accelerators.computeIfAbsent(item.id, id -> item.accelerator);
    }
}
