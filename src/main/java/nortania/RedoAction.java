/*
 * Redoes in the merge view, enabled only while the view reports that a redo is possible.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class RedoAction extends GuiAction {
    private final MergeView view;

    RedoAction(@NotNull MergeView view) {
        this.view = view;
    }

    @Override
    protected void run() {
        view.redo();
    }

    @Override
    protected boolean isEnabled() {
        return view.canRedo();
    }
}
