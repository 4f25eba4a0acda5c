package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Whether the texts scroll together.
 */
final class SynchronizeScrollingAction extends SettingAction {
    SynchronizeScrollingAction(@NotNull MergeView view, @NotNull EditableSetting setting) {
        super(setting, view::setSynchronizeScrolling);
    }
}
