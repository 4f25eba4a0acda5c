/*
 * Registers the actions that several windows share. registerFileActions adds new merge and exit,
 * and registerHelpActions adds online help and about. addCommonActions registers the file actions,
 * close, and, outside macOS, preferences; addTrailingActions registers the help actions. Each
 * register call needs its id to be present in the controller's item catalog, or it throws.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.jetbrains.annotations.NotNull;

final class CommonActions {
    /**
     * These keys must be present in the controller's item catalog. Their strings also name the
     * saved shortcut entries.
     */
    static final ActionKey NEW_MERGE = ActionKey.of("file-new-merge");
    static final ActionKey EXIT = ActionKey.of("file-exit");
    static final ActionKey HELP = ActionKey.of("help-online");
    static final ActionKey ABOUT = ActionKey.of("help-about");

    static void registerFileActions(@NotNull BaseController controller, ModelProvider models, MergeModel model, @NotNull Application app,
                                    @NotNull ShellProvider shellProvider) {
        // models is passed through unchanged; addCommonActions passes null for it.
        controller.register(NEW_MERGE, new ThreeWayMergeLauncher(models, app, shellProvider));
        controller.register(EXIT, new GuiAction() {
            @Override
            protected void run() {
                // Exit closes top-level windows one by one and stops at the first one that stays
                // open.
                app.exit();
            }
        });
    }

    /**
     * Online help opens the address that the settings file gives as help.url, and stays disabled
     * without one.
     */
    static void registerHelpActions(@NotNull BaseController controller, @NotNull Application app, @NotNull ShellProvider shellProvider) {
        controller.register(HELP, new OpenUrlAction(null, app.getPreferences().get("help.url"), "Online Help", shellProvider));
        controller.register(ABOUT, new GuiAction() {
            @Override
            protected void run() {
                // The box is opened over the provider's current shell and shows a fixed name and
                // description.
                MessageBox box = new MessageBox(shellProvider.getShell(), SWT.ICON_INFORMATION | SWT.OK);
                box.setText("About");
                box.setMessage("nortania\nCompares and synchronizes directories and merges files.");
                box.open();
            }
        });
    }

    static void addCommonActions(@NotNull ActionHost host, @NotNull WindowHost window, @NotNull SyncContext context, @NotNull Session session,
                                 @NotNull ShellProvider shellProvider) {
        // A Session is passed where an Application is expected, so exit and new merge act on the
        // session.
        registerFileActions(host, null, null, session, shellProvider);
        // Close receives the menu bar's key bindings, the host's item catalog, the text settings,
        // and a new ControllerFactory of its own.
        host.register(WindowActions.CLOSE, WindowActions.createClose(host, session.getMenuBar().getKeyBindings(), host.getActionRegistry(), new ControllerFactory(),
                session.getPreferences().getDisplay().getTextSettings(), shellProvider));
        // On macOS no Preferences action is registered here.
        if (!OsUtil.isMac()) {
            host.register(MenuBarDefinition.PREFERENCES, new PreferencesAction(session, shellProvider));
        }
    }

    static void addTrailingActions(@NotNull ActionHost host, @NotNull Session session, @NotNull ShellProvider shellProvider) {
        // The help actions read help.url from the session's preferences.
        registerHelpActions(host, session, shellProvider);
    }
}
