package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Whether the texts scroll together; the choice is kept.
 */
final class SynchronizeScrollingAction extends ToggleAction {
    private final MergeView view;
    private final EditableSetting setting;

    SynchronizeScrollingAction(@NotNull MergeView view, @NotNull EditableSetting setting) {
        this.view = view;
        this.setting = setting;
        view.setSynchronizeScrolling(setting.get());
    }

    @Override
    protected void run() {
        setting.set(!setting.get());
        view.setSynchronizeScrolling(setting.get());
    }

    @Override
    protected boolean isSelected() {
        return setting.get();
    }
}
