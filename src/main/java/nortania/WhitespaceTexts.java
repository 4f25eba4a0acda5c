/*
 * Fixed English texts for the ignore-whitespace option; its name and title strings are identical.
 */
package nortania;

final class WhitespaceTexts {
    static String ignoreWhitespace() {
        return "Ignore Whitespace";
    }

    static String ignoreWhitespaceTitle() {
        return "Ignore Whitespace";
    }

    static String ignoreWhitespaceDescription() {
        return "Treat lines that differ only in whitespace as equal.";
    }
}
