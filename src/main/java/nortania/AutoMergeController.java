package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Finds the changes of each side and their conflicts again after the merged text changed.
 */
public final class AutoMergeController {
    private final MergeView view;

    public AutoMergeController(@NotNull MergeView view) {
        this.view = view;
    }

    public void refresh() {
        view.refresh();
    }
}
