/*
 * A toggle for one merge layout: running it sets that layout on the view, and it shows as selected
 * while the view holds that layout.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class LayoutAction extends ToggleAction {
    private final MergeLayout layout;
    private final MergeView view;

    LayoutAction(@NotNull MergeLayout layout, @NotNull MergeView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    protected void run() {
        view.setLayout(layout);
    }

    @Override
    protected boolean isSelected() {
        // This compares by identity, so only the very same layout object counts as selected.
        return view.getLayout() == layout;
    }
}
