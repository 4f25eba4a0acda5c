/*
 * Besides the jump-to-line menu, it hands out previous and next actions over the same view. Each
 * run builds a fresh pop-up menu at the shell, with one item per change line, and shows it.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

/**
 * Lists the lines of the merged text where a change starts; picking one goes there.
 */
final class DiffNavigator extends GuiAction {
    private final MergeView view;
    private final ShellProvider shellProvider;

    DiffNavigator(@NotNull MergeView view, @NotNull ThreadManager threads, @NotNull ShellProvider shellProvider) {
        this.view = view;
        this.shellProvider = shellProvider;
    }

    GuiAction createNextAction() {
        return DiffNavigationActions.next(view);
    }

    GuiAction createPreviousAction() {
        return DiffNavigationActions.previous(view);
    }

    @Override
    protected void run() {
        Menu menu = new Menu(shellProvider.getShell(), SWT.POP_UP);
        for (int line : view.getChangeLines()) {
            MenuItem item = new MenuItem(menu, SWT.PUSH);
            item.setText("Line " + (line + 1));
            item.addListener(SWT.Selection, event -> view.goToLine(line + 1));
        }
        menu.setVisible(true);
    }

    @Override
    protected boolean isEnabled() {
        // Disabled when the view reports no change lines, since the menu would then be empty.
        return !view.getChangeLines().isEmpty();
    }
}
