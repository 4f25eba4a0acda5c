package nortania;

import java.io.File;

/**
 * The directory of the file last chosen in a file dialog, where the next dialog starts.
 */
public final class RecentDirectory {
    /**
     * One value for all dialogs; null until it is first set.
     */
    private static File last;

    public static File getLast() {
        return last;
    }

    public static void setLast(File directory) {
        last = directory;
    }
}
