/*
 * File helpers for finding the nearest existing folder and for testing whether two paths name the
 * same file.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileUtils {
    /**
     * The given directory, or its nearest existing ancestor; null when none exists.
     */
    public static File findExistingDirectory(File directory) {
        while (directory != null && !directory.isDirectory()) {
            // getAbsoluteFile comes first so that a relative path such as "a" climbs into the
            // working folder's parents instead of ending at null.
            directory = directory.getAbsoluteFile().getParentFile();
        }
        return directory;
    }

    public static boolean isSameFile(File first, File second, AppLogger logger) {
        if (first == null || second == null) {
            return false;
        }
        try {
            // Files.isSameFile resolves links but needs both files to exist; otherwise the
            // absolute paths are compared as written, so "x/../y" and "y" count as different.
            return first.exists() && second.exists() ? Files.isSameFile(first.toPath(), second.toPath()) : first.getAbsoluteFile().equals(second.getAbsoluteFile());
        } catch (IOException e) {
            logger.warn("Cannot compare " + first + " with " + second, e);
            return false;
        }
    }
}
