/*
 * Supplies the menu labels, tool-bar labels and tool tips of the two take commands, which copy the
 * selected files between the directories.
 */
package nortania;

final class TakeTexts {
	static String takeLeftLabel() {
		return "Take Left";
	}

	static String takeLeftToolBarLabel() {
		return "Take Left";
	}

	static String takeLeftToolTip() {
		return "Copy the selected files from the left to the right directory.";
	}

	static String takeRightLabel() {
		return "Take Right";
	}

	static String takeRightToolBarLabel() {
		return "Take Right";
	}

	static String takeRightToolTip() {
		return "Copy the selected files from the right to the left directory.";
	}
}
