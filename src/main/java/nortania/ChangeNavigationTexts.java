/*
 * Fixed English labels and tool tips for moving to the previous or the next change.
 */
package nortania;

final class ChangeNavigationTexts {
	static String previousLabel() {
		return "Previous Change";
	}

	static String previousToolTip() {
		return "Go to the previous change.";
	}

	static String nextLabel() {
		return "Next Change";
	}

	static String nextToolTip() {
		return "Go to the next change.";
	}
}
