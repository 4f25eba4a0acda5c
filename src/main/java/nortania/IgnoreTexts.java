/*
 * Supplies the labels of the two ignore options as fixed English strings.
 */
package nortania;

final class IgnoreTexts {
	static String ignoreCase() {
		return "Ignore Case";
	}

	static String ignoreWhitespace() {
		return "Ignore Whitespace";
	}
}
