/*
 * Builds the window-close action, which closes the shell supplied by the shell provider; CLOSE is
 * the key that names this action.
 */
package nortania;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class WindowActions extends GuiAction {
    static final ActionKey CLOSE = ActionKey.of("window-close");
    private final ShellProvider shellProvider;

    private WindowActions(@NotNull ShellProvider shellProvider) {
        this.shellProvider = shellProvider;
    }

    static GuiAction createClose(@NotNull ActionContext actions, @NotNull Map<ActionId, Integer> keyBindings, @NotNull Map<ActionId, ActionItem> registry,
                                 @NotNull ControllerFactory factory, @NotNull TextSettings textSettings, @NotNull ShellProvider shellProvider) {
        return new WindowActions(shellProvider);
    }

    @Override
    protected void run() {
        // Shell.close sends SWT's Close event first, so any close listeners on the shell still
        // run.
        shellProvider.getShell().close();
    }
}
