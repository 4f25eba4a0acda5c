/*
 * An action whose run hands the work to the merge view's autoMerge.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class AutoMergeChangesAction extends GuiAction {
    private final MergeView view;

    AutoMergeChangesAction(@NotNull MergeView view) {
        this.view = view;
    }

    @Override
    protected void run() {
        view.autoMerge();
    }
}
