/*
 * Loads the settings file once, at construction and only if it is a regular file, into an
 * in-memory Properties table that serves all reads. Each set writes the whole table back, so a
 * failed write surfaces from the setter as UncheckedIOException. The General and DisplaySettings
 * inner classes and getMergeDialogSettings hand out objects bound to this instance, built anew on
 * each call.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import com.syntevo.common.gui.GuiPreferences;
import org.jetbrains.annotations.NotNull;

/**
 * The settings, kept in one properties file: the system property nortania.settings names it, by
 * default .nortania.properties in the user's home.
 */
public final class Preferences implements GuiPreferences {
    private final File file;
    private final Properties properties = new Properties();

    public Preferences() {
        // The system property wins; the home-directory path is only the fallback.
        file = new File(System.getProperty("nortania.settings", new File(System.getProperty("user.home"), ".nortania.properties").getPath()));
        // A missing file leaves the table empty, so every lookup falls back to its default; a read
        // failure aborts construction.
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                properties.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public final class General {
        public EditableSetting getEditingEnabled() {
            return new EditableSetting(Preferences.this, "general.editingEnabled", true);
        }
    }

    public final class DisplaySettings {
        public TextSettings getTextSettings() {
            return new TextSettings(Preferences.this);
        }
    }

    public General getGeneral() {
        return new General();
    }

    public DisplaySettings getDisplay() {
        return new DisplaySettings();
    }

    public MergeDialogSettings getMergeDialogSettings() {
        return new MergeDialogSettings(this);
    }

    String get(@NotNull String key, @NotNull String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    @Override
    public String get(@NotNull String key) {
        return properties.getProperty(key);
    }

    @Override
    public void set(@NotNull String key, String value) {
        // A null value removes the key, since Properties cannot hold null values.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        // Every change rewrites the file with all entries, not only the changed one.
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            properties.store(writer, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    List<String> keys(@NotNull String prefix) {
        // Sorted by key, so profile.b and profile.a come back as profile.a, profile.b; an empty
        // prefix returns every key.
        return properties.stringPropertyNames().stream().filter(key -> key.startsWith(prefix)).sorted().toList();
    }
}
