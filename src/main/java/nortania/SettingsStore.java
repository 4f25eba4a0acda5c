/*
 * Holds one settings object of any type, fixed at construction and returned unchanged.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class SettingsStore {
    private final Object settings;

    public SettingsStore(@NotNull Object settings) {
        this.settings = settings;
    }

    public Object getSettings() {
        return settings;
    }
}
