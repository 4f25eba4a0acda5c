/*
 * Stores recent merges in preferences under keys numbered from 0. Each value is the three paths
 * joined by newlines. getRecent reads keys until the first one missing. add moves a merge to the
 * front, drops any equal earlier entry, and rewrites ten keys.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The recent merges of the 3-way merge dialog, newest first: left, right and base file each.
 */
public final class MergeDialogSettings {
    private static final String KEY = "merge.recent.";
    private static final int MAX = 10;
    private final Preferences preferences;

    MergeDialogSettings(@NotNull Preferences preferences) {
        this.preferences = preferences;
    }

    public List<File[]> getRecent() {
        List<File[]> recent = new ArrayList<>();
        // Reading stops at the first absent key, so an entry after a gap is never returned.
        for (int i = 0; preferences.get(KEY + i) != null; i++) {
            recent.add(Arrays.stream(preferences.get(KEY + i).split("\n")).map(File::new).toArray(File[]::new));
        }
        return recent;
    }

    public void add(@NotNull File left, @NotNull File right, @NotNull File base) {
        File[] merge = {left, right, base};
        List<File[]> recent = getRecent();
        // Entries are compared with File.equals on each of the three files, so only an identical
        // left, right and base triple is dropped.
        recent.removeIf(files -> Arrays.equals(files, merge));
        recent.add(0, merge);
        for (int i = 0; i < MAX; i++) {
            // Keys past the list's end are cleared. Example: with ten stored and a new merge
            // added, the list holds eleven and the oldest is not written.
            preferences.set(KEY + i, i < recent.size() ? join(recent.get(i)) : null);
        }
    }

    private static String join(File[] files) {
        return files[0] + "\n" + files[1] + "\n" + files[2];
    }
}
