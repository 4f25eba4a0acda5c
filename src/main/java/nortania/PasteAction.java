/*
 * Pastes into the merge view; it keeps whatever enabled test GuiAction provides.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class PasteAction extends GuiAction {
    private final MergeView view;

    PasteAction(@NotNull MergeView view) {
        this.view = view;
    }

    @Override
    protected void run() {
        view.paste();
    }
}
