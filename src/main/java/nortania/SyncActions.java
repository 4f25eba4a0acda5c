/*
 * Collects the actions of the folder synchronisation window as nested classes. Most extend
 * SelectionAction, which reads the selection from the context's view state and is enabled only
 * when nothing runs and something is selected; several override that test. File-changing work goes
 * through context.run with the session's SyncEngine, while the profile, ignore and syntax actions
 * write to Preferences. Dialog-based actions use OkCancelDialog or InputDialog and apply their
 * values only in the OK callback.
 */
package nortania;

import java.io.File;
import java.nio.file.FileSystems;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.syntevo.common.gui.GuiPreferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

final class SyncActions {
	/**
	 * Base for actions on the selected nodes; the context supplies the view state, the session and
	 * the task runner.
	 */
	abstract static class SelectionAction extends GuiAction {
		final SyncContext context;

		SelectionAction(@NotNull SyncContext context) {
			this.context = context;
		}

		List<DiffNode> selection() {
			// Returns whatever list the view state holds at the moment of the call, so run and
			// isEnabled see the current selection.
			return context.getViewState().selection;
		}

		@Override
		protected boolean isEnabled() {
			// Disabled while a task runs, so a second file operation cannot start on top of one in
			// progress.
			return !context.getViewState().isBusy() && !selection().isEmpty();
		}
	}

	static final class SynchronizeAction extends SelectionAction {
		SynchronizeAction(@NotNull ViewState viewState, @NotNull SyncEngine syncer, @NotNull SyncContext context, @NotNull FileTree tree,
						  @NotNull TaskRunner taskRunner, @NotNull GuiPreferences preferences, @NotNull ShellProvider shellProvider) {
			super(context);
		}

		@Override
		protected void run() {
			// Works on every node of the tree, not only the selection; hence its own enabled test
			// below.
			List<DiffNode> nodes = context.tree.nodes;
			new OkCancelDialog(SWT.DIALOG_TRIM, "Synchronize", "Copy files so that both folders are equal?", context) {
				@Override
				protected Control createDialogArea(@NotNull Composite parent) {
					Label label = new Label(parent, SWT.NONE);
					// Counts nodes that differ and are not directories, so three changed files and
					// one changed folder give 3.
					label.setText(nodes.stream().filter(node -> node.state != DiffNode.State.EQUAL && !node.isDirectory()).count()
							+ " files will be copied, the newer over the older.");
					return label;
				}
			}.open(new DialogCallback() {
				@Override
				protected void merge() {
					// The copy starts only after OK, through the context's runner; Cancel copies
					// nothing.
					context.run(() -> context.session.getSyncEngine().synchronize(nodes));
				}
			});
		}

		@Override
		protected boolean isEnabled() {
			// Enabled when idle and any node, file or folder, differs, whatever is selected.
			return !context.getViewState().isBusy() && context.tree.nodes.stream().anyMatch(node -> node.state != DiffNode.State.EQUAL);
		}
	}

	static final class TakeAction extends SelectionAction {
		private final boolean fromLeft;

		private TakeAction(SyncContext context, boolean fromLeft) {
			super(context);
			// Passed unchanged to SyncEngine.copy for each selected node.
			this.fromLeft = fromLeft;
		}

		static GuiAction createTakeLeft(@NotNull ViewState viewState, @NotNull SyncContext context, @NotNull SyncEngine syncer, @NotNull TaskRunner taskRunner,
										@NotNull ShellProvider shellProvider) {
			return new TakeAction(context, true);
		}

		static GuiAction createTakeRight(@NotNull ViewState viewState, @NotNull SyncContext context, @NotNull SyncEngine syncer, @NotNull TaskRunner taskRunner,
										 @NotNull ShellProvider shellProvider) {
			return new TakeAction(context, false);
		}

		@Override
		protected void run() {
			List<DiffNode> nodes = selection();
			// All selected nodes are copied inside one context.run call, one copy per node in
			// selection order.
			context.run(() -> nodes.forEach(node -> context.session.getSyncEngine().copy(node, fromLeft)));
		}
	}

	static final class IgnoreAction extends SelectionAction {
		IgnoreAction(@NotNull ViewState viewState, @NotNull SyncContext context, @NotNull ShellProvider shellProvider) {
			super(context);
		}

		@Override
		protected void run() {
			Preferences preferences = context.getPreferences();
			// Appends each selected left name after a slash; with "/a" stored and b and c selected
			// the value becomes "/a/b/c", with nothing stored "/b/c", and duplicates are not
			// removed.
			preferences.set(SyncContext.IGNORED, preferences.get(SyncContext.IGNORED, "") + "/" + selection().stream().map(node -> node.left.getName()).collect(Collectors.joining("/")));
			// Refresh runs after the new value is written, so it sees the extended list.
			context.refresh();
		}
	}

	static final class ComparePairAction extends SelectionAction {
		ComparePairAction(@NotNull ViewState viewState, @NotNull SyncController fileComparator, @NotNull DiffOptions options, @NotNull Session session,
						  @NotNull SyncContext context, @NotNull TaskRunner taskRunner, @NotNull ShellProvider shellProvider) {
			super(context);
		}

		@Override
		protected void run() {
			// Uses the first selected node; the enabled test below ensures it is the only one.
			FileCompareLauncher.launch(selection().get(0).left.getPath(), selection().get(0).right.getPath(), context.getCompareOptions(), context);
		}

		@Override
		protected boolean isEnabled() {
			// Unlike the base test this ignores the busy flag: exactly one selected node that is
			// not invalid is enough.
			return selection().size() == 1 && !selection().get(0).isInvalid();
		}
	}

	static class SelectAllAction extends SelectionAction {
		private final Predicate<DiffNode> test;

		SelectAllAction(@NotNull ViewState viewState, @NotNull SyncContext context) {
			this(context, node -> true);
		}

		SelectAllAction(@NotNull SyncContext context, @NotNull Predicate<DiffNode> test) {
			super(context);
			this.test = test;
		}

		@Override
		protected void run() {
			// The context selects nodes by the predicate; the other constructor's predicate
			// accepts every node.
			context.select(test);
		}

		@Override
		protected boolean isEnabled() {
			// Always enabled, even while busy or with nothing selected.
			return true;
		}
	}

	static final class SelectModifiedAction extends SelectAllAction {
		SelectModifiedAction(@NotNull ViewState viewState, @NotNull SyncContext context) {
			// Select-all with a predicate for nodes whose state is not EQUAL.
			super(context, node -> node.state != DiffNode.State.EQUAL);
		}
	}

	static class CopyTextAction extends GuiAction {
		private final ViewState viewState;
		private final Display display;
		private final Function<DiffNode, String> text;

		CopyTextAction(@NotNull ViewState viewState, @NotNull Display display, @NotNull Function<DiffNode, String> text) {
			this.viewState = viewState;
			this.display = display;
			this.text = text;
		}

		static GuiAction createCopyName(@NotNull ViewState viewState, @NotNull Display display) {
			return new CopyTextAction(viewState, display, node -> node.left.getName());
		}

		static GuiAction createCopyLeftPath(@NotNull ViewState viewState, @NotNull Display display) {
			return new CopyTextAction(viewState, display, node -> node.left.getPath());
		}

		static GuiAction createCopyRightPath(@NotNull ViewState viewState, @NotNull Display display) {
			return new CopyTextAction(viewState, display, node -> node.right.getPath());
		}

		@Override
		protected void run() {
			Clipboard clipboard = new Clipboard(display);
			// One text per selected node joined with line feeds, so nodes named a and b give
			// "a\nb"; only plain text is offered.
			clipboard.setContents(new Object[] {viewState.selection.stream().map(text).collect(Collectors.joining("\n"))}, new Transfer[] {TextTransfer.getInstance()});
			// Each run creates and disposes its own Clipboard.
			clipboard.dispose();
		}

		@Override
		protected boolean isEnabled() {
			return !viewState.selection.isEmpty();
		}
	}

	static final class CopyContentAction extends CopyTextAction {
		CopyContentAction(@NotNull ViewState viewState, @NotNull Display display) {
			// One line per node with its columns separated by tabs, so columns x and y give
			// "x\ty".
			super(viewState, display, node -> String.join("\t", node.columns()));
		}
	}

	static final class SaveProfileAction extends GuiAction {
		private final SyncContext context;

		SaveProfileAction(@NotNull ViewState viewState, @NotNull FileTree tree, @NotNull SyncContext context) {
			this.context = context;
		}

		@Override
		protected void run() {
			InputDialog dialog = new InputDialog("Save Profile", "Save the two folders as a profile.", context, "Name") {
				@Override
				protected void check(@NotNull String[] values) throws EditorException {
					// Only an empty name is rejected; any other text becomes part of the key.
					if (values[0].isEmpty()) {
						throw new EditorException("Enter a name for the profile.");
					}
				}
			};
			dialog.open(new DialogCallback() {
				@Override
				protected void merge() {
					// Stored under profile. followed by the name, as the left and right roots
					// joined by the platform path separator; saving an existing name overwrites
					// it.
					context.getPreferences().set("profile." + dialog.values[0], context.tree.left + File.pathSeparator + context.tree.right);
				}
			});
		}
	}

	static final class ProfileManagerAction extends GuiAction {
		private final FileTree tree;
		private final Preferences profiles;
		private final ShellProvider shellProvider;

		ProfileManagerAction(@NotNull FileTree tree, @NotNull Preferences profiles, @NotNull ViewState viewState, @NotNull ShellProvider shellProvider) {
			this.tree = tree;
			this.profiles = profiles;
			this.shellProvider = shellProvider;
		}

		@Override
		protected void run() {
			// The pop-up is rebuilt on every run, so it lists the profiles stored at that moment.
			createMenu().setVisible(true);
		}

		Menu createMenu() {
			Menu menu = new Menu(shellProvider.getShell(), SWT.POP_UP);
			for (String key : profiles.keys("profile.")) {
				MenuItem profile = new MenuItem(menu, SWT.CASCADE);
				// Strips the eight-character prefix profile., so profile.home is shown as home.
				profile.setText(key.substring(8));
				profile.setMenu(new Menu(profile));
				// Splits the stored value back into the two folders written by SaveProfileAction:
				// index 0 is left, 1 is right.
				String[] folders = profiles.get(key).split(File.pathSeparator);
				// Open resets the roots of the shared tree to the stored folders.
				add(profile.getMenu(), "Open", () -> tree.setRoots(new File(folders[0]), new File(folders[1])));
				// Setting null removes the key and rewrites the settings file.
				add(profile.getMenu(), "Delete", () -> profiles.set(key, null));
			}
			return menu;
		}

		private static void add(Menu menu, String text, Runnable runnable) {
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(text);
			item.addListener(SWT.Selection, event -> runnable.run());
		}

		@Override
		protected boolean isEnabled() {
			// Enabled only while at least one profile key exists.
			return !profiles.keys("profile.").isEmpty();
		}
	}

	static final class ProfileSettingsAction extends GuiAction {
		private final FileTree tree;
		private final ShellProvider shellProvider;

		ProfileSettingsAction(@NotNull FileTree tree, @NotNull EditActions editActions, @NotNull SyncContext context, @NotNull ShellProvider shellProvider) {
			this.tree = tree;
			this.shellProvider = shellProvider;
		}

		@Override
		protected void run() {
			InputDialog dialog = new InputDialog("Settings", "The folders to compare.", shellProvider, "Left folder", "Right folder") {
				@Override
				protected void check(@NotNull String[] values) throws EditorException {
					// Every field must name an existing directory; the first that fails stops the
					// check, with its path in the message.
					for (String folder : values) {
						if (!new File(folder).isDirectory()) {
							throw new EditorException("The folder " + folder + " does not exist.");
						}
					}
				}
			};
			// The current roots are written into values before open.
			dialog.values[0] = tree.left.getPath();
			dialog.values[1] = tree.right.getPath();
			dialog.open(new DialogCallback() {
				@Override
				protected void merge() {
					tree.setRoots(new File(dialog.values[0]), new File(dialog.values[1]));
				}
			});
		}
	}

	static final class SetSyntaxAction extends GuiAction {
		private final Session session;
		private final ShellProvider shellProvider;

		SetSyntaxAction(@NotNull Session session, @NotNull ShellProvider shellProvider) {
			this.session = session;
			this.shellProvider = shellProvider;
		}

		@Override
		protected void run() {
			List<Syntax> syntaxes = Syntax.all(session.getPreferences());
			InputDialog dialog = new InputDialog("Syntax Setup", "The file patterns of each syntax.", shellProvider,
					syntaxes.stream().map(Syntax::name).toArray(String[]::new)) {
				@Override
				protected void check(@NotNull String[] values) throws EditorException {
					// All fields are joined and split on whitespace, so each pattern is checked on
					// its own: "*.java *.kt" checks *.java, then *.kt.
					for (String pattern : String.join(" ", values).trim().split("\\s+")) {
						try {
							// A pattern counts as valid if the default file system can compile it
							// as a glob; the matcher itself is discarded.
							FileSystems.getDefault().getPathMatcher("glob:" + pattern);
						} catch (IllegalArgumentException e) {
							throw new EditorException(pattern + " is not a file pattern.");
						}
					}
				}
			};
			// Field i is prefilled with syntax i's patterns, in the same order as the field names.
			Arrays.setAll(dialog.values, i -> syntaxes.get(i).patterns());
			dialog.open(new DialogCallback() {
				@Override
				protected void merge() {
					// Each field is written back under its syntax's key; indexOf ties syntax and
					// field together by list position.
					syntaxes.forEach(syntax -> session.getPreferences().set(Syntax.key(syntax.name()), dialog.values[syntaxes.indexOf(syntax)]));
				}
			});
		}
	}

	static final class ViewFilterAction {
		static GuiAction createRecursive(@NotNull ViewState viewState, @NotNull Settings settings, @NotNull ViewFilter viewFilter) {
			return create(settings.recursive, viewFilter);
		}

		static GuiAction createUnchanged(@NotNull ViewState viewState, @NotNull Settings settings, @NotNull ViewFilter viewFilter) {
			return create(settings.unchanged, viewFilter);
		}

		static GuiAction createLeftOnly(@NotNull ViewState viewState, @NotNull Settings settings, @NotNull ViewFilter viewFilter) {
			return create(settings.leftOnly, viewFilter);
		}

		static GuiAction createRightOnly(@NotNull ViewState viewState, @NotNull Settings settings, @NotNull ViewFilter viewFilter) {
			return create(settings.rightOnly, viewFilter);
		}

		static GuiAction createEolChanged(@NotNull ViewState viewState, @NotNull Settings settings, @NotNull ViewFilter viewFilter) {
			return create(settings.lineSeparatorsOnly, viewFilter);
		}

		private static GuiAction create(EditableSetting setting, ViewFilter viewFilter) {
			// The toggled value is not passed on; the callback just reruns the view filter's
			// listener, which also runs once when the action is built, because SettingAction
			// applies on construction.
			return new SettingAction(setting, shown -> viewFilter.listener.run()) {
			};
		}
	}

	static final class RefreshAction extends SelectionAction {
		RefreshAction(@NotNull ViewState viewState, @NotNull ShellProvider shellProvider, @NotNull SyncContext context) {
			super(context);
		}

		@Override
		protected void run() {
			// Refreshes the whole view; the selection plays no part.
			context.refresh();
		}

		@Override
		protected boolean isEnabled() {
			// Enabled whenever idle, even with nothing selected.
			return !context.getViewState().isBusy();
		}
	}
}
