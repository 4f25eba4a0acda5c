package nortania;

import java.io.File;

public final class FileUtils {
    /**
     * The given directory, or its nearest existing ancestor; null when none exists.
     */
    public static File findExistingDirectory(File directory) {
        while (directory != null && !directory.isDirectory()) {
            directory = directory.getAbsoluteFile().getParentFile();
        }
        return directory;
    }
}
