/*
 * Holds a merge view; refresh passes straight through to the view's refresh.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class AutoMergeController {
    private final MergeView view;

    public AutoMergeController(@NotNull MergeView view) {
        this.view = view;
    }

    public void refresh() {
        view.refresh();
    }
}
