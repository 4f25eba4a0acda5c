package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Hands the settings of one kind of window to its actions.
 */
public final class SettingsStore {
    private final Object settings;

    public SettingsStore(@NotNull Object settings) {
        this.settings = settings;
    }

    public Object getSettings() {
        return settings;
    }
}
