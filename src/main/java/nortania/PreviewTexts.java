/*
 * Labels for setting the syntax and opening settings, each given an ellipsis by
 * Messages.dialogLabel.
 */
package nortania;

final class PreviewTexts {
	static String setSyntax() {
		return Messages.dialogLabel("Set Syntax");
	}

	static String settings() {
		return Messages.dialogLabel("Settings");
	}
}
