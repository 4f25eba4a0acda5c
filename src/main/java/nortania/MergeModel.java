/*
 * Holds the left, right and base files of a merge, with their encodings and the texts read from
 * them. load reads all three files first and only then replaces the fields and notifies listeners.
 * A read failure is thrown as UncheckedIOException and leaves both the model and its listeners
 * untouched. Every field is null before the first load.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The files of a merge with their encodings and texts as read: left and right, and the base,
 * which also receives the merged result.
 */
public final class MergeModel {
    /**
     * Listeners are called in the order they were added, once per successful load.
     */
    private final List<ChangeListener> listeners = new ArrayList<>();
    private File leftFile;
    private File rightFile;
    private File baseFile;
    private FileEncoding leftEncoding;
    private FileEncoding rightEncoding;
    private FileEncoding baseEncoding;
    private String leftText;
    private String rightText;
    private String baseText;

    public File getLeftFile() {
        return leftFile;
    }

    public File getRightFile() {
        return rightFile;
    }

    public File getBaseFile() {
        return baseFile;
    }

    public FileEncoding getLeftEncoding() {
        return leftEncoding;
    }

    public FileEncoding getRightEncoding() {
        return rightEncoding;
    }

    public FileEncoding getBaseEncoding() {
        return baseEncoding;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public String getBaseText() {
        return baseText;
    }

    public void addChangeListener(@NotNull ChangeListener listener) {
        listeners.add(listener);
    }

    public MergeType getMergeType() {
        // The model reports TWO_WAY while no base file is set, which includes the time before the
        // first load.
        return baseFile == null ? MergeType.TWO_WAY : MergeType.THREE_WAY;
    }

    public void load(@NotNull File left, @NotNull FileEncoding leftEncoding, @NotNull File right, @NotNull FileEncoding rightEncoding,
                     @NotNull File base, @NotNull FileEncoding baseEncoding) {
        // The files are read left, right, then base, and the first read that fails stops the load.
        String leftText = read(left, leftEncoding);
        String rightText = read(right, rightEncoding);
        String baseText = read(base, baseEncoding);
        this.leftFile = left;
        this.rightFile = right;
        this.baseFile = base;
        this.leftEncoding = leftEncoding;
        this.rightEncoding = rightEncoding;
        this.baseEncoding = baseEncoding;
        this.leftText = leftText;
        this.rightText = rightText;
        this.baseText = baseText;
        // Listeners run only after all nine fields are set, so they see one consistent set of
        // files.
        listeners.forEach(ChangeListener::changed);
    }

    private static String read(File file, FileEncoding encoding) {
        try {
            // The whole file is decoded at once. The String constructor replaces malformed input
            // for the charset instead of failing.
            return new String(Files.readAllBytes(file.toPath()), encoding.charset());
        } catch (IOException e) {
            // Wrapping lets load keep its signature. Callers catch UncheckedIOException and read
            // the IOException from getCause.
            throw new UncheckedIOException(e);
        }
    }
}
