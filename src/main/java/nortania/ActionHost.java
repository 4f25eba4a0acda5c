/*
 * A controller whose constructor sets each item's accelerator from the user's saved shortcut, or
 * else from the default remembered for that id.
 */
package nortania;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class ActionHost extends BaseController {
	protected ActionHost(@NotNull Map<ActionId, ActionItem> ids, @NotNull ActionDefaults defaults, @NotNull ActionOptions options) {
		super(ids);
		// The argument defaults.remember is evaluated first, so the default is taken from the item
		// before options overwrite its accelerator.
		ids.values().forEach(item -> item.accelerator = options.get(item.id, defaults.remember(item)));
	}

	public <T extends GuiAction> T registerAction(@NotNull ActionId id, @NotNull T action) {
		return register(id, action);
	}
}
