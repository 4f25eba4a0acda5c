/*
 * Builds a question box with Yes, No and Cancel once, in the constructor, and show opens it. show
 * returns true when the user chose yes or no, and false when the box was cancelled or closed.
 */
package nortania;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.jetbrains.annotations.NotNull;

/**
 * Yes executes the task, no cancels it, and Esc leaves it alone.
 */
public final class ConfirmationDialog {
	private final MessageBox box;

	public ConfirmationDialog(@NotNull String title, @NotNull String message, @NotNull String detail, @NotNull String yes, @NotNull String no,
							  boolean yesDefault, boolean cancellable, @NotNull ShellProvider shellProvider) {
		box = new MessageBox(shellProvider.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO | SWT.CANCEL);
		box.setText(title);
		box.setMessage(message + "\n\n" + detail);
		// Only Yes and No get custom labels; Cancel keeps the platform's label.
		box.setButtonLabels(Map.of(SWT.YES, yes, SWT.NO, no));
	}

	public boolean show(@NotNull BackgroundTask task) {
		int answer = box.open();
		if (answer == SWT.YES) {
			task.execute();
		} else if (answer == SWT.NO) {
			task.cancel();
		}
		// Example: Esc makes open return SWT.CANCEL, so neither task method runs and show returns
		// false.
		return answer == SWT.YES || answer == SWT.NO;
	}
}
