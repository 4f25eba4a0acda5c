package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Whether lines that differ only in whitespace count as equal.
 */
final class IgnoreWhitespaceAction extends SettingAction {
    IgnoreWhitespaceAction(@NotNull MergeView view, @NotNull EditableSetting setting) {
        super(setting, view::setIgnoreWhitespace);
    }
}
