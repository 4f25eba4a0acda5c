/*
 * Ties a stored boolean setting to the view's ignore-whitespace option through the setting action
 * base.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class IgnoreWhitespaceAction extends SettingAction {
    IgnoreWhitespaceAction(@NotNull MergeView view, @NotNull EditableSetting setting) {
        super(setting, view::setIgnoreWhitespace);
    }
}
