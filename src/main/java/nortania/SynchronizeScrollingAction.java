/*
 * Passes a setting and the view's setSynchronizeScrolling method to the base setting action.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class SynchronizeScrollingAction extends SettingAction {
    SynchronizeScrollingAction(@NotNull MergeView view, @NotNull EditableSetting setting) {
        super(setting, view::setSynchronizeScrolling);
    }
}
