/*
 * Opens a separate top-level window comparing two files. It reuses the preferences stored as data
 * on the parent's shell, builds a menu bar whose actions live in an action host, and creates a
 * controller that shows a diff node for the pair. Navigation, ignore, syntax and settings actions
 * are registered under the menu bar's keys, and only then are the menus installed and the node
 * shown. The window opens at 1100 by 700 pixels.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A compare window on two files: a preview with its actions in the menus.
 */
public final class FileCompareLauncher {
	public static void launch(@NotNull String leftPath, @NotNull String rightPath, @NotNull DiffOptions options, @NotNull ShellProvider parent) {
		// The parent shell's data must be a Preferences object, or the cast fails; the new shell
		// carries the same object, so windows opened from it can find it too.
		Preferences preferences = (Preferences) parent.getShell().getData();
		Shell shell = new Shell(parent.getShell().getDisplay());
		shell.setData(preferences);
		shell.setLayout(new GridLayout());
		SyncMenuBar menuBar = new SyncMenuBar();
		BaseController actions = new ActionHost(menuBar.getActionIds(), new ActionDefaults(), new ActionOptions(preferences)) {
		};
		ShellProvider shellProvider = () -> shell;
		// The node is named after the left file and holds both files.
		DiffNode node = new DiffNode(new File(leftPath).getName(), new File(leftPath), new File(rightPath));
		// The title shows the node's path and state; it is set once here, and the controller is
		// given the refresher to call later.
		SyncController.Refresher title = () -> shell.setText(node.path + " - " + node.state);
		title.refresh();
		// Passing actions::updateStates lets the controller refresh the enabled and selected state
		// of the menu actions.
		SyncController controller = new SyncController(shell, preferences, new TaskRunner(shellProvider), shellProvider, title, actions::updateStates);
		controller.view.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		EditActions editActions = new EditActions(controller, preferences);
		actions.register(SyncMenuBar.PREVIEW_GOTO_PREVIOUS_CHANGE, editActions.getPreviousChangeAction());
		actions.register(SyncMenuBar.PREVIEW_GOTO_NEXT_CHANGE, editActions.getNextChangeAction());
		actions.register(SyncMenuBar.PREVIEW_IGNORE_WHITESPACE_CHANGES, editActions.getIgnoreWhitespaceAction());
		actions.register(SyncMenuBar.PREVIEW_IGNORE_CASE_CHANGES, editActions.getIgnoreCaseAction());
		actions.register(SyncMenuBar.SET_SYNTAX, editActions.createSetSyntaxAction(shellProvider));
		actions.register(SyncMenuBar.PREVIEW_SETTINGS, editActions.createSettingsAction(shellProvider));
		menuBar.install(actions, null, shell);
		controller.show(node);
		shell.setSize(1100, 700);
		shell.open();
	}
}
