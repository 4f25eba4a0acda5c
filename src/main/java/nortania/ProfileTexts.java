/*
 * Labels for saving a profile and opening the profile manager, each given an ellipsis by
 * Messages.dialogLabel.
 */
package nortania;

final class ProfileTexts {
	static String saveProfile() {
		return Messages.dialogLabel("Save Profile");
	}

	static String profileManager() {
		return Messages.dialogLabel("Profile Manager");
	}
}
