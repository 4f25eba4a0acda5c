/*
 * One action class covers both directions. The two factories fix next to true or false, and run
 * and isEnabled pass that flag to the view's navigate and canNavigate.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class DiffNavigationActions extends GuiAction {
    private final MergeView view;
    /**
     * True moves forward, false moves backward.
     */
    private final boolean next;

    private DiffNavigationActions(@NotNull MergeView view, boolean next) {
        this.view = view;
        this.next = next;
    }

    static GuiAction previous(@NotNull MergeView view) {
        return new DiffNavigationActions(view, false);
    }

    static GuiAction next(@NotNull MergeView view) {
        return new DiffNavigationActions(view, true);
    }

    @Override
    protected void run() {
        view.navigate(next);
    }

    @Override
    protected boolean isEnabled() {
        return view.canNavigate(next);
    }
}
