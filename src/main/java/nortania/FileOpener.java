/*
 * Verifies a file given a silent flag, a shell provider and a cancellable task.
 */
package nortania;

import java.io.File;

public interface FileOpener {
    void verify(File file, boolean silent, ShellProvider shellProvider, CancellableTask task);
}
