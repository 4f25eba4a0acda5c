package nortania;

import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Strings {
    public static String trimToNull(String text) {
        // Null and whitespace-only text both give null; any other text comes back trimmed.
        if (text == null || text.isBlank()) {
            return null;
        }
        return text.trim();
    }

    /**
     * A pattern that matches any one of the given characters.
     */
    public static String toPattern(String characters) {
        // Pattern.quote keeps metacharacters literal inside the class: "ab" gives [\Qab\E]. Null
        // stays null.
        return characters == null ? null : "[" + Pattern.quote(characters) + "]";
    }

    /**
     * Trims each line of the pattern's characters, or of whitespace without a pattern, drops empty
     * lines, and joins the rest with line feeds.
     */
    public static String normalize(String text, String pattern, boolean trimming, boolean skipEmpty) {
        // String.lines splits on \n, \r\n and \r, so the result always uses \n whatever the input.
        Stream<String> lines = text.lines();
        if (trimming) {
            // The pattern matches one character, so the + strips whole runs at either end of the
            // line.
            lines = lines.map(line -> pattern == null ? line.trim() : line.replaceAll("^" + pattern + "+|" + pattern + "+$", ""));
        }
        if (skipEmpty) {
            lines = lines.filter(line -> !line.isEmpty());
        }
        return lines.collect(Collectors.joining("\n"));
    }
}
