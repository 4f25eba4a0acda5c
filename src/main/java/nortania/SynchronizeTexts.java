/*
 * Supplies the synchronize command's menu label, which goes through Messages.dialogLabel, its
 * tool-bar label and its tool tip.
 */
package nortania;

final class SynchronizeTexts {
	static String menuLabel() {
		return Messages.dialogLabel("Synchronize");
	}

	static String toolBarLabel() {
		return "Synchronize";
	}

	static String toolTip() {
		return "Make both directories equal.";
	}
}
