/*
 * Wraps a charset as a file encoding that displays as its name, and lists every charset this JVM
 * offers.
 */
package nortania;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public record FileEncoding(@NotNull Charset charset) {
    /**
     * The encodings this JVM offers, the default one first.
     */
    public static List<FileEncoding> available() {
        List<FileEncoding> encodings = new ArrayList<>();
        encodings.add(new FileEncoding(Charset.defaultCharset()));
        // availableCharsets is sorted by canonical name, so the encodings after the default follow
        // in name order.
        for (Charset charset : Charset.availableCharsets().values()) {
            // Skipping the default here keeps it from appearing twice, because it was already
            // added first.
            if (!charset.equals(Charset.defaultCharset())) {
                encodings.add(new FileEncoding(charset));
            }
        }
        return encodings;
    }

    @Override
    public String toString() {
        return charset.name();
    }
}
