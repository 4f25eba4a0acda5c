/*
 * Undoes the last edit in the merge view, and is enabled only while the view reports something to
 * undo.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class UndoAction extends GuiAction {
    private final MergeView view;

    UndoAction(@NotNull MergeView view) {
        this.view = view;
    }

    @Override
    protected void run() {
        view.undo();
    }

    @Override
    protected boolean isEnabled() {
        return view.canUndo();
    }
}
