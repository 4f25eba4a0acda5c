/*
 * Stores one boolean setting as text under a key in the preferences; reading falls back to the
 * default only when nothing is stored under the key.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class EditableSetting {
    private final Preferences preferences;
    private final String key;
    private final boolean defaultValue;

    EditableSetting(@NotNull Preferences preferences, @NotNull String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        String value = preferences.get(key);
        // Boolean.parseBoolean gives true only for "true" in any case, so any other stored text
        // reads as false, never as the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void set(boolean value) {
        preferences.set(key, String.valueOf(value));
    }
}
