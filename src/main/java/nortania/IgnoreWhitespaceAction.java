package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Whether lines that differ only in whitespace count as equal; the choice is kept.
 */
final class IgnoreWhitespaceAction extends ToggleAction {
    private final MergeView view;
    private final EditableSetting setting;

    IgnoreWhitespaceAction(@NotNull MergeView view, @NotNull EditableSetting setting) {
        this.view = view;
        this.setting = setting;
        view.setIgnoreWhitespace(setting.get());
    }

    @Override
    protected void run() {
        setting.set(!setting.get());
        view.setIgnoreWhitespace(setting.get());
    }

    @Override
    protected boolean isSelected() {
        return setting.get();
    }
}
