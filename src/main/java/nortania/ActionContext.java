package nortania;

/**
 * A window's actions and how each shows, found by id.
 */
public interface ActionContext {
    GuiAction getAction(ActionId id);

    ActionItem getItem(ActionId id);

    void updateStates();
}
