/*
 * Remembers the first accelerator seen for each action id, so that later changes to the item do
 * not alter its default.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ActionDefaults {
	private final Map<ActionId, Integer> accelerators = new HashMap<>();

	int remember(@NotNull ActionItem item) {
		return accelerators.computeIfAbsent(item.id, id -> item.accelerator);
	}
}
