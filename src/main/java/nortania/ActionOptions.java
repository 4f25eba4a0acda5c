/*
 * Reads and writes accelerators as decimal strings through the GUI preferences, with the key built
 * from a fixed prefix and the id's string form.
 */
package nortania;

import com.syntevo.common.gui.GuiPreferences;
import org.jetbrains.annotations.NotNull;

/**
 * The user's shortcuts, kept in the settings file under shortcut.<action id>.
 */
public final class ActionOptions {
	private final GuiPreferences preferences;

	public ActionOptions(@NotNull GuiPreferences preferences) {
		this.preferences = preferences;
	}

	int get(@NotNull ActionId id, int defaultAccelerator) {
		String value = preferences.get("shortcut." + id);
		// A missing entry returns the caller's default. A stored value that is not an integer
		// makes parseInt throw NumberFormatException.
		return value != null ? Integer.parseInt(value) : defaultAccelerator;
	}

	void set(@NotNull ActionId id, int accelerator) {
		preferences.set("shortcut." + id, Integer.toString(accelerator));
	}
}
