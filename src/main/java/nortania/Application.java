package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * The one application object of a run: its preferences and its windows.
 */
public class Application {
    private final Preferences preferences = new Preferences();

    public Preferences getPreferences() {
        return preferences;
    }

    public void openMerge(@NotNull File left, @NotNull FileEncoding leftEncoding, @NotNull File right, @NotNull FileEncoding rightEncoding,
                          @NotNull File base, @NotNull FileEncoding baseEncoding) {
        MergeModel model = new MergeModel();
        model.load(left, leftEncoding, right, rightEncoding, base, baseEncoding);
    }
}
