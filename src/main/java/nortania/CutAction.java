package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * An action whose run passes straight to the merge view's cut.
 */
final class CutAction extends GuiAction {
    private final MergeView view;

    CutAction(@NotNull MergeView view) {
        this.view = view;
    }

    @Override
    protected void run() {
        view.cut();
    }
}
