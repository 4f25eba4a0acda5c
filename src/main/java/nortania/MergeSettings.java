/*
 * Gathers the merge window's settings: the shared text settings from the display preferences, and
 * two merge-specific editable settings, ignore whitespace (default off) and synchronized scrolling
 * (default on).
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class MergeSettings {
    public record ViewOptions(EditableSetting ignoreWhitespaces, EditableSetting synchronizeScrolling) {
    }

    private final ViewOptions viewOptions;
    private final TextSettings textSettings;

    MergeSettings(@NotNull Preferences preferences) {
        textSettings = preferences.getDisplay().getTextSettings();
        viewOptions = new ViewOptions(new EditableSetting(preferences, "merge.ignoreWhitespaces", false),
                new EditableSetting(preferences, "merge.synchronizeScrolling", true));
    }

    public ViewOptions getViewOptions() {
        return viewOptions;
    }

    public TextSettings getTextSettings() {
        return textSettings;
    }
}
