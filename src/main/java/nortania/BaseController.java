/*
 * Keeps a fixed catalog of action items together with the actions registered against them, and
 * serves both to menus through ActionContext. register refuses any id that is not in the catalog.
 * updateStates asks each registered action to refresh its state, in the order the actions were
 * registered.
 */
package nortania;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class BaseController implements ActionContext {
    private final Map<ActionId, ActionItem> registry;
    /**
     * The LinkedHashMap keeps registration order, and updateStates follows that order.
     */
    private final Map<ActionId, GuiAction> actions = new LinkedHashMap<>();

    protected BaseController(@NotNull Map<ActionId, ActionItem> registry, @NotNull ControllerFactory factory, @NotNull EditableSetting editingEnabled) {
        this(registry);
    }

    protected BaseController(@NotNull Map<ActionId, ActionItem> registry) {
        this.registry = registry;
    }

    public <T extends GuiAction> T register(@NotNull ActionId id, @NotNull T action) {
        // Registering an id that has no item throws IllegalStateException. Registering the same id
        // a second time replaces the earlier action.
        Checks.assertTrue(registry.containsKey(id));
        actions.put(id, action);
        return action;
    }

    public Map<ActionId, ActionItem> getActionRegistry() {
        return registry;
    }

    public ActionContext getActionContext() {
        return this;
    }

    public ActionContext getActions() {
        return this;
    }

    @Override
    public GuiAction getAction(ActionId id) {
        // Returns null for an id with no registered action; ActionPopupMenu leaves such ids out.
        return actions.get(id);
    }

    @Override
    public ActionItem getItem(ActionId id) {
        return registry.get(id);
    }

    @Override
    public void updateStates() {
        actions.values().forEach(GuiAction::updateState);
    }
}
