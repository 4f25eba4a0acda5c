/*
 * Gives menus and pop-ups the action and the item for an id, and lets callers ask for action
 * states to be refreshed.
 */
package nortania;

public interface ActionContext {
    GuiAction getAction(ActionId id);

    ActionItem getItem(ActionId id);

    void updateStates();
}
