/*
 * Lays the bar out as a two-column grid. Only the left column takes the spare width, which pushes
 * the right column to the far edge. Each column arranges its buttons in a row.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * The dialog's button row: other buttons on the left, OK and Cancel on the right.
 */
public final class ButtonBar {
    private final Composite left;
    private final Composite right;

    ButtonBar(@NotNull Composite parent) {
        Composite bar = new Composite(parent, SWT.NONE);
        bar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        bar.setLayout(new GridLayout(2, false));
        left = new Composite(bar, SWT.NONE);
        // Only this cell grabs horizontal space, so the right cell stays as narrow as its buttons.
        left.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        left.setLayout(new RowLayout());
        right = new Composite(bar, SWT.NONE);
        right.setLayout(new RowLayout());
    }

    public void add(@NotNull ActionBase action, @NotNull ButtonKind kind) {
        // OK and CANCEL both go to the right column; only OTHER goes to the left.
        Button button = ButtonFactory.createButton(action, kind == ButtonKind.OTHER ? left : right);
        if (kind == ButtonKind.OK) {
            // Making OK the shell's default button lets the Enter key trigger it.
            button.getShell().setDefaultButton(button);
        }
    }
}
