/*
 * Makes an action's enabled state come from the subclass's isAvailable test on the shared
 * MergeState. After attach, every change of that state calls update, which re-evaluates it through
 * updateState.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public abstract class ModelAction extends StateAction {
    protected ModelAction(@NotNull MergeState state) {
        super(state);
    }

    protected abstract boolean isAvailable(@NotNull Object state);

    @Override
    protected boolean isEnabled() {
        return isAvailable(state);
    }

    protected void attach() {
        state.addChangeListener(this::update);
    }

    public void update() {
        updateState();
    }
}
