/*
 * Shows an exception in an error dialog that is opened later on the GUI thread, with the
 * exception's message and simple class name.
 */
package nortania;

import com.syntevo.common.gui.GuiThread;
import org.jetbrains.annotations.NotNull;

public final class ErrorReporter {
	public static void report(@NotNull Exception exception, @NotNull ShellProvider context) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		GuiThread.runLater(() -> Dialogs.showError("Error", String.valueOf(exception.getMessage()), exception.getClass().getSimpleName(), false, context));
	}
}
