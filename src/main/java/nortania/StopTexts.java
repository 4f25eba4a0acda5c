/*
 * Fixed English texts for the Stop command's menu entry, tool bar button and tool tip.
 */
package nortania;

final class StopTexts {
	static String menuLabel() {
		return "Stop";
	}

	static String toolBarLabel() {
		return "Stop";
	}

	static String toolTip() {
		return "Stop the running comparison.";
	}
}
