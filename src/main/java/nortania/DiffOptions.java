/*
 * Holds the ignore flags and normalizes a line by them. With both flags set, " A b" becomes "ab".
 */
package nortania;

public final class DiffOptions {
	boolean ignoreWhitespace;
	boolean ignoreCase;

	String normalize(String line) {
		String normalized = ignoreWhitespace ? line.replaceAll("\\s+", "") : line;
		return ignoreCase ? normalized.toLowerCase() : normalized;
	}
}
