/*
 * An action bound to the shared MergeState; running it passes that state to the subclass's
 * perform.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public abstract class StateAction extends GuiAction {
    final MergeState state;

    protected StateAction(@NotNull MergeState state) {
        this.state = state;
    }

    protected abstract void perform(@NotNull Object state);

    @Override
    protected void run() {
        perform(state);
    }
}
