/*
 * An action whose run passes straight to the merge view's copy.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class CopyAction extends GuiAction {
    private final MergeView view;

    CopyAction(@NotNull MergeView view) {
        this.view = view;
    }

    @Override
    protected void run() {
        view.copy();
    }
}
