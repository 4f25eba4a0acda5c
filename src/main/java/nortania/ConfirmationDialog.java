package nortania;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.jetbrains.annotations.NotNull;

/**
 * Asks a yes-or-no question; yes executes the task, no cancels it, and Esc leaves it alone.
 */
public final class ConfirmationDialog {
    private final String title;
    private final String message;
    private final String detail;
    private final String yes;
    private final String no;
    private final ShellProvider shellProvider;

    public ConfirmationDialog(@NotNull String title, @NotNull String message, @NotNull String detail, @NotNull String yes, @NotNull String no,
                              boolean yesDefault, boolean cancellable, @NotNull ShellProvider shellProvider) {
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.yes = yes;
        this.no = no;
        this.shellProvider = shellProvider;
    }

    public void show(@NotNull BackgroundTask task) {
        MessageBox box = new MessageBox(shellProvider.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO | SWT.CANCEL);
        box.setText(title);
        box.setMessage(message + "\n\n" + detail);
        box.setButtonLabels(Map.of(SWT.YES, yes, SWT.NO, no));
        int answer = box.open();
        if (answer == SWT.YES) {
            task.execute();
        } else if (answer == SWT.NO) {
            task.cancel();
        }
    }
}
