package nortania;

/**
 * Which differences between two lines a compare passes over.
 */
public final class DiffOptions {
    boolean ignoreWhitespace;
    boolean ignoreCase;

    String normalize(String line) {
        String normalized = ignoreWhitespace ? line.replaceAll("\\s+", "") : line;
        return ignoreCase ? normalized.toLowerCase() : normalized;
    }
}
