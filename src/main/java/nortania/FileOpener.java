package nortania;

import java.io.File;

/**
 * Checks a chosen file and accepts or rejects it through the task.
 */
public interface FileOpener {
    void verify(File file, boolean silent, ShellProvider shellProvider, CancellableTask task);
}
