/*
 * Supplies the parent shell for dialogs; OkCancelDialog accepts null here and then opens a
 * top-level shell.
 */
package nortania;

import org.eclipse.swt.widgets.Shell;

public interface ShellProvider {
    Shell getShell();
}
