/*
 * Builds one directory window and keeps its file table, preview and actions in step. The
 * constructor puts a tool bar above a vertical sash. The sash's upper pane lists the pairs and its
 * lower pane holds the preview. The constructor then sets the tree roots and opens the shell.
 * refresh compares the roots on the TaskRunner's background thread; back on the GUI thread it
 * stores the nodes, fill rebuilds the table from the filtered nodes, and select passes the first
 * selected file to the preview.
 */
package nortania;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.jetbrains.annotations.NotNull;

/**
 * A directory window: the file pairs of two folders, and the preview of the selected pair.
 */
public final class SyncContext implements ShellProvider, StopProvider, ViewEventContext {
	/**
	 * Preference key whose value lists ignored names separated by '/'; refresh reads it on every
	 * compare.
	 */
	static final String IGNORED = "sync.ignore";
	private final Shell shell = new Shell();
	private final ViewState viewState = new ViewState();
	private final ViewListener listener = new NoOpListener();
	final Session session;
	final FileTree tree;
	private final ViewFilter viewFilter;
	private final TaskRunner taskRunner = new TaskRunner(this);
	private final Table table;
	private final SyncController preview;
	private SyncActionManager actions;
	/**
	 * Nodes in the table in row order: row i shows shown.get(i), so table indices map straight
	 * into this list.
	 */
	private List<DiffNode> shown = List.of();

	public SyncContext(@NotNull Session session, @NotNull File left, @NotNull File right) {
		this.session = session;
		tree = session.getGlobalTree();
		Settings settings = new Settings(session.getPreferences());
		viewFilter = new ViewFilter(settings, this::fill);
		shell.setLayout(new GridLayout());
		SashForm sash = new SashForm(shell, SWT.VERTICAL);
		sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Composite files = pane(sash);
		Composite pair = pane(sash);
		ToolBar fileToolBar = new ToolBar(files, SWT.FLAT);
		table = new Table(files, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		for (String title : new String[] {"Path", "State", "Left", "Right"}) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(title);
			column.setWidth(250);
		}
		ToolBar previewToolBar = new ToolBar(pair, SWT.FLAT);
		// The last lambda reads actions only when it runs, since actions is assigned on the next
		// statement; preview must not call it while it is being built.
		preview = new SyncController(pair, session.getPreferences(), taskRunner, this, this::fill, () -> actions.updateStates());
		preview.view.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		actions = new SyncActionManager(this, session, new EditActions(preview, session.getPreferences()), settings, this, taskRunner, this);
		Control mainToolBar = actions.createMainToolBar(shell);
		// Moving above null makes the tool bar the shell's first child, so the GridLayout places
		// it above the sash although it was created later.
		mainToolBar.moveAbove(null);
		mainToolBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		actions.populateFileToolBar(fileToolBar);
		actions.populatePreviewToolBar(previewToolBar);
		actions.attachToShell(shell);
		table.addListener(SWT.Selection, event -> select());
		Menu directoryMenu = actions.createDirectoryMenu().createMenu(table);
		Menu fileMenu = actions.createFileMenu().createMenu(table);
		// The menu is chosen when it is requested: one directory among the selected pairs is
		// enough for the directory menu.
		table.addListener(SWT.MenuDetect, event -> table.setMenu(viewState.selection.stream().anyMatch(DiffNode::isDirectory) ? directoryMenu : fileMenu));
		shell.addListener(SWT.Dispose, event -> {
			viewState.closed = true;
			listener.onClose();
		});
		// When the tree changes, pending results are dropped, the table is emptied at once, and a
		// new compare starts.
		tree.listener = () -> {
			taskRunner.cancel();
			tree.nodes = List.of();
			fill();
			refresh();
		};
		shell.setData(session.getPreferences());
		tree.setRoots(left, right);
		shell.setSize(1100, 800);
		shell.open();
	}

	public ViewState getViewState() {
		return viewState;
	}

	public Shell getWindow() {
		return shell;
	}

	@Override
	public Shell getShell() {
		return shell;
	}

	public SyncController getFileComparator() {
		return preview;
	}

	public DiffOptions getCompareOptions() {
		return preview.getDiffOptions();
	}

	public ViewFilter getViewFilter() {
		return viewFilter;
	}

	Preferences getPreferences() {
		return session.getPreferences();
	}

	/**
	 * Compares the two folders again; the names kept as ignored are left out.
	 */
	void refresh() {
		File left = tree.left;
		File right = tree.right;
		// Example: a stored value of build/.git yields the names build and .git; Set.copyOf drops
		// repeated names, and SyncEngine removes these names at every folder level.
		Set<String> ignored = Set.copyOf(Arrays.asList(getPreferences().get(IGNORED, "").split("/")));
		shell.setText(left + " - " + right);
		viewState.setBusy(true);
		taskRunner.submit((progress, monitor) -> {
			List<DiffNode> nodes = session.getSyncEngine().compare(left, right, ignored, monitor);
			// This result runs on the GUI thread, and TaskRunner skips it when the job was
			// cancelled or the shell was disposed.
			return context -> {
				tree.nodes = nodes;
				viewState.setBusy(false);
				fill();
				select();
			};
		});
		actions.updateStates();
	}

	/**
	 * Runs work off the GUI thread, then compares again; busy is cleared not here but by that new
	 * compare's result.
	 */
	void run(@NotNull Runnable work) {
		viewState.setBusy(true);
		taskRunner.submit((progress, monitor) -> {
			work.run();
			return context -> refresh();
		});
	}

	void select(@NotNull Predicate<DiffNode> test) {
		// indexOf finds each matching node's row; matching nodes that the filter hides cannot be
		// selected.
		table.setSelection(shown.stream().filter(test).mapToInt(shown::indexOf).toArray());
		select();
	}

	@Override
	public GuiAction getStopAction() {
		return new GuiAction() {
			@Override
			protected void run() {
				taskRunner.cancel();
				viewState.setBusy(false);
			}

			@Override
			protected boolean isEnabled() {
				return viewState.isBusy();
			}
		};
	}

	/**
	 * Keeps the selected pairs selected.
	 */
	private void fill() {
		// Paths, not node objects, are kept because a new compare replaces all nodes; a pair whose
		// path still exists and passes the filter stays selected.
		List<String> selected = viewState.selection.stream().map(node -> node.path).toList();
		shown = tree.nodes.stream().filter(viewFilter::accepts).toList();
		table.removeAll();
		shown.forEach(node -> new TableItem(table, SWT.NONE).setText(node.columns()));
		table.select(shown.stream().filter(node -> selected.contains(node.path)).mapToInt(shown::indexOf).toArray());
		// Selected pairs that the filter now hides leave the selection.
		viewState.selection = Arrays.stream(table.getSelectionIndices()).mapToObj(shown::get).toList();
	}

	private void select() {
		List<DiffNode> selection = Arrays.stream(table.getSelectionIndices()).mapToObj(shown::get).toList();
		// Only the first selected file is previewed; with only folders or nothing selected,
		// orElse(true) accepts the selection and leaves the preview as it is. show returns false
		// when the user aborts the save question, and fill then puts back the previous selection.
		if (selection.stream().filter(node -> !node.isDirectory()).findFirst().map(preview::show).orElse(true)) {
			viewState.selection = selection;
		} else {
			fill();
		}
		listener.onEvent(ViewEvent.SELECTION_CHANGED, this);
		actions.updateStates();
	}

	/**
	 * Zero margins let each pane's tool bar and content reach the pane's edges.
	 */
	private static Composite pane(Composite parent) {
		Composite pane = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = layout.marginHeight = 0;
		pane.setLayout(layout);
		return pane;
	}
}
