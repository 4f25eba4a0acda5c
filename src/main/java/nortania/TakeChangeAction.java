/*
 * Takes a change from one side of a merge view; the side is fixed when the action is built, and
 * the view decides whether it is enabled.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class TakeChangeAction extends GuiAction {
    private final MergeView view;
    private final boolean fromLeft;

    TakeChangeAction(@NotNull MergeView view, boolean fromLeft) {
        this.view = view;
        this.fromLeft = fromLeft;
    }

    @Override
    protected void run() {
        view.take(fromLeft);
    }

    @Override
    protected boolean isEnabled() {
        return view.canTake(fromLeft);
    }
}
