package nortania;

import com.syntevo.common.gui.GuiThread;
import org.jetbrains.annotations.NotNull;

/**
 * Shows an error in a message box, from any thread.
 */
public final class ErrorReporter {
    public static void report(@NotNull Exception exception, @NotNull ShellProvider context) {
        GuiThread.runLater(() -> Dialogs.showError("Error", String.valueOf(exception.getMessage()), exception.getClass().getSimpleName(), false, context));
    }
}
