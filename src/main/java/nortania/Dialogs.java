/*
 * Shows an error box over the provider's shell, with the message and the detail separated by a
 * blank line. modeless picks SWT.MODELESS; otherwise the box is application-modal.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.jetbrains.annotations.NotNull;

public final class Dialogs {
    public static void showError(@NotNull String title, @NotNull String message, @NotNull String detail, boolean modeless, @NotNull ShellProvider shellProvider) {
        MessageBox box = new MessageBox(shellProvider.getShell(), SWT.ICON_ERROR | SWT.OK | (modeless ? SWT.MODELESS : SWT.APPLICATION_MODAL));
        box.setText(title);
        box.setMessage(message + "\n\n" + detail);
        box.open();
    }
}
