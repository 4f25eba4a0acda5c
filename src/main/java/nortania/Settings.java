/*
 * Binds the five view filter toggles to keys under view., each defaulting to true;
 * SyncActions.ViewFilterAction turns each into a toggle action.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class Settings {
	final EditableSetting recursive;
	final EditableSetting unchanged;
	final EditableSetting leftOnly;
	final EditableSetting rightOnly;
	final EditableSetting lineSeparatorsOnly;

	Settings(@NotNull Preferences preferences) {
		recursive = new EditableSetting(preferences, "view.recursive", true);
		unchanged = new EditableSetting(preferences, "view.unchanged", true);
		leftOnly = new EditableSetting(preferences, "view.leftOnly", true);
		rightOnly = new EditableSetting(preferences, "view.rightOnly", true);
		lineSeparatorsOnly = new EditableSetting(preferences, "view.lineSeparatorsOnly", true);
	}
}
