/*
 * Registers the sync window's actions under their SyncMenuBar ids, then builds toolbars and popup
 * menus that refer to those ids. The public constructor reads the action options and menu bar from
 * the session and delegates to the private one. That constructor registers the customize and
 * common actions first, then the file, edit, view and preview actions, and ends with the trailing
 * common actions. The toolbars and menus are built later from the same ids and bound through
 * getActionContext().
 */
package nortania;

import static nortania.SyncActions.*;

import com.syntevo.common.gui.ContextMenuProvider;
import com.syntevo.common.gui.GuiPreferences;
import com.syntevo.common.gui.ToolBarFactory;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.jetbrains.annotations.NotNull;

public final class SyncActionManager extends ActionHost implements WindowHost {
	/**
	 * This is static, so all managers share one defaults instance. It goes to the superclass and
	 * to CustomizeAction.
	 */
	private static final ActionDefaults defaults = new ActionDefaults();

	private final SyncMenuBar menuBar;
	private final SyncContext context;
	private final ViewState viewState;
	private final GuiAction compareAction;

	public SyncActionManager(
			final @NotNull SyncContext context,
			final @NotNull Session session,
			final @NotNull EditActions editActions,
			final @NotNull Settings settings,
			final @NotNull StopProvider stopProvider,
			final @NotNull TaskRunner taskRunner,
			final @NotNull ShellProvider editorContext) {
		// super(...) must come first in the private constructor. So the options and menu bar are
		// read here and passed in as parameters, which lets the private constructor hand them to
		// the superclass and also keep the menu bar.
		this(
				context,
				session,
				editActions,
				settings,
				stopProvider,
				taskRunner,
				editorContext,
				session.getServices().getActionSettings().getOptions(),
				session.getWindowSupport().getMenuBar());
	}

	private SyncActionManager(
			final @NotNull SyncContext context,
			final @NotNull Session session,
			final @NotNull EditActions editActions,
			final @NotNull Settings settings,
			final @NotNull StopProvider stopProvider,
			final @NotNull TaskRunner taskRunner,
			final @NotNull ShellProvider editorContext,
			final @NotNull ActionOptions options,
			final @NotNull SyncMenuBar menuBar) {
		// The superclass receives the menu bar's action ids, the shared defaults and the session's
		// action options.
		super(menuBar.getActionIds(), defaults, options);

		this.context = context;
		this.menuBar = menuBar;
		// Many of the actions registered below share this one view state.
		viewState = context.getViewState();

		// Only the copy actions below use the display.
		final Display display = context.getWindow().getDisplay();
		final GuiPreferences preferences = session.getServices().getPreferenceStore().getPreferences();

		// Registered before any other action. It receives the registry, the menu bar and its ids,
		// the shared defaults, the GUI preferences and the editor context.
		registerAction(CustomizeAction.ID, CustomizeAction.create(
				getActionRegistry(),
				menuBar.getMenuBar(),
				menuBar.getActionIds(),
				defaults,
				preferences,
				editorContext));

		// The synchronize and take actions use the engine. The synchronize and profile actions use
		// the global tree.
		final SyncEngine syncer = session.getServices().getEngines().getSyncEngine();
		final FileTree globalTree = session.getServices().getGlobalTree();

		// Common actions are added before the window-specific ones. addTrailingActions at the end
		// of the constructor adds more.
		CommonActions.addCommonActions(this, this, context, session, editorContext);

		registerAction(
				SyncMenuBar.FILE_SYNCHRONIZE,
				new SynchronizeAction(
						viewState,
						syncer,
						context,
						globalTree,
						taskRunner,
						preferences,
						editorContext));
		registerAction(
				SyncMenuBar.FILE_SAVE_PROFILE,
				new SaveProfileAction(viewState, globalTree, context));
		registerAction(
				SyncMenuBar.FILE_PROFILE_MANAGER,
				new ProfileManagerAction(globalTree, session.getProfiles(), viewState, editorContext));
		registerAction(
				SyncMenuBar.FILE_PROFILE_SETTINGS,
				new ProfileSettingsAction(globalTree, editActions, context, editorContext));

		// The stop action comes from the stop provider and is only registered here, not created.
		registerAction(SyncMenuBar.EDIT_STOP, stopProvider.getStopAction());
		// Ignore, take left/right and compare are the actions the popup menus use.
		registerAction(SyncMenuBar.EDIT_IGNORE, new IgnoreAction(viewState, context, editorContext));
		registerAction(
				SyncMenuBar.EDIT_TAKE_LEFT,
				TakeAction.createTakeLeft(viewState, context, syncer, taskRunner, editorContext));
		registerAction(
				SyncMenuBar.EDIT_TAKE_RIGHT,
				TakeAction.createTakeRight(viewState, context, syncer, taskRunner, editorContext));
		// Only the compare action is kept in a field, and getCompareAction() returns it.
		compareAction = registerAction(
				SyncMenuBar.EDIT_COMPARE,
				new ComparePairAction(
						viewState,
						context.getFileComparator(),
						context.getCompareOptions(),
						session,
						context,
						taskRunner,
						editorContext));
		// The select and copy actions work on the shared view state. The copy actions also get the
		// display.
		registerAction(SyncMenuBar.EDIT_SELECT_ALL, new SelectAllAction(viewState, context));
		registerAction(SyncMenuBar.EDIT_SELECT_NON_EQUAL, new SelectModifiedAction(viewState, context));
		registerAction(SyncMenuBar.EDIT_COPY_CONTENT, new CopyContentAction(viewState, display));
		registerAction(SyncMenuBar.EDIT_COPY_NAME, CopyTextAction.createCopyName(viewState, display));
		registerAction(SyncMenuBar.EDIT_COPY_LEFT_PATH, CopyTextAction.createCopyLeftPath(viewState, display));
		registerAction(SyncMenuBar.EDIT_COPY_RIGHT_PATH, CopyTextAction.createCopyRightPath(viewState, display));

		// Syntax setup is registered only when the platform is not restricted. Otherwise
		// SYNTAX_SETUP has no action here.
		if (!Platform.isRestricted()) {
			registerAction(SyncMenuBar.SYNTAX_SETUP, new SetSyntaxAction(session, editorContext));
		}

		// All five filter toggles share this filter and the settings. They differ only in the
		// factory method that creates them.
		final ViewFilter viewFilter = context.getViewFilter();
		registerAction(
				SyncMenuBar.VIEW_RECURSIVE,
				ViewFilterAction.createRecursive(viewState, settings, viewFilter));
		registerAction(
				SyncMenuBar.VIEW_UNCHANGED,
				ViewFilterAction.createUnchanged(viewState, settings, viewFilter));
		registerAction(
				SyncMenuBar.VIEW_LEFT_ONLY,
				ViewFilterAction.createLeftOnly(viewState, settings, viewFilter));
		registerAction(
				SyncMenuBar.VIEW_RIGHT_ONLY,
				ViewFilterAction.createRightOnly(viewState, settings, viewFilter));
		registerAction(
				SyncMenuBar.VIEW_EOL_CHANGED,
				ViewFilterAction.createEolChanged(viewState, settings, viewFilter));
		// Registered under VIEW_REFRESH, which the menu labels Recompare.
		registerAction(
				SyncMenuBar.VIEW_REFRESH,
				new RefreshAction(viewState, editorContext, context));

		// These come from editActions. Navigation and ignore use the getters, while the syntax and
		// settings actions are created for the editor context.
		registerAction(SyncMenuBar.PREVIEW_GOTO_PREVIOUS_CHANGE, editActions.getPreviousChangeAction());
		registerAction(SyncMenuBar.PREVIEW_GOTO_NEXT_CHANGE, editActions.getNextChangeAction());
		registerAction(SyncMenuBar.PREVIEW_IGNORE_WHITESPACE_CHANGES, editActions.getIgnoreWhitespaceAction());
		registerAction(SyncMenuBar.PREVIEW_IGNORE_CASE_CHANGES, editActions.getIgnoreCaseAction());
		registerAction(SyncMenuBar.SET_SYNTAX, editActions.createSetSyntaxAction(editorContext));
		registerAction(SyncMenuBar.PREVIEW_SETTINGS, editActions.createSettingsAction(editorContext));

		// Trailing actions are added last, after every window-specific action.
		CommonActions.addTrailingActions(this, session, editorContext);
	}

	@Override
	public WindowOptions getOptions() {
		// This host supplies no window options, so the result is always null.
		return null;
	}

	@Override
	public SyncContext getContext() {
		// After the view state is closed the context is returned as null, so callers must handle
		// null.
		return viewState.isClosed() ? null : context;
	}

	@Override
	public Selection getSelection() {
		// Always null, because this host supplies no selection.
		return null;
	}

	/**
	 * The flag is stored in the shared ViewState, not in this manager.
	 */
	public void setBusy(final boolean busy) {
		viewState.setBusy(busy);
	}

	public GuiAction getCompareAction() {
		return compareAction;
	}

	/**
	 * Creates a new toolbar on the shell. It holds stop and recompare, a separator, then compare,
	 * synchronize, take right and take left, in that order.
	 */
	public Control createMainToolBar(final Shell shell) {
		ToolBarItems items;

		items = new ToolBarItems();
		items.add(SyncMenuBar.EDIT_STOP);
		items.add(SyncMenuBar.VIEW_REFRESH);
		items.addSeparator(false);
		items.add(SyncMenuBar.EDIT_COMPARE);
		items.add(SyncMenuBar.FILE_SYNCHRONIZE);
		items.add(SyncMenuBar.EDIT_TAKE_RIGHT);
		items.add(SyncMenuBar.EDIT_TAKE_LEFT);

		final ToolBar toolBar = ToolBarFactory.create(shell);
		// This adapter gets true,false, while the file and preview toolbars pass false,false.
		items.applyTo(new ToolBarAdapter(toolBar, true, false), getActionContext());

		return toolBar;
	}

	/**
	 * Fills a toolbar that already exists with the five view-filter toggles, in the View menu's
	 * order.
	 */
	public void populateFileToolBar(final ToolBar toolBar) {
		ToolBarItems items;

		items = new ToolBarItems();
		items.add(SyncMenuBar.VIEW_RECURSIVE);
		items.add(SyncMenuBar.VIEW_UNCHANGED);
		items.add(SyncMenuBar.VIEW_LEFT_ONLY);
		items.add(SyncMenuBar.VIEW_RIGHT_ONLY);
		items.add(SyncMenuBar.VIEW_EOL_CHANGED);
		items.applyTo(new ToolBarAdapter(toolBar, false, false), getActionContext());
	}

	/**
	 * Fills the given toolbar with only the previous-change and next-change actions.
	 */
	public void populatePreviewToolBar(final ToolBar toolBar) {
		ToolBarItems items;

		items = new ToolBarItems();
		items.add(SyncMenuBar.PREVIEW_GOTO_PREVIOUS_CHANGE);
		items.add(SyncMenuBar.PREVIEW_GOTO_NEXT_CHANGE);
		items.applyTo(new ToolBarAdapter(toolBar, false, false), getActionContext());
	}

	/**
	 * Installs the menus into the given shell, wired to this manager's action context and the sync
	 * context.
	 */
	public void attachToShell(final Shell shell) {
		menuBar.install(getActionContext(), context, shell);
	}

	/**
	 * Each call builds a new popup menu bound to the current action context.
	 */
	public ContextMenuProvider createDirectoryMenu() {
		return new DirectoryPopupMenu(this, getActionContext());
	}

	public ContextMenuProvider createFileMenu() {
		return new FilePopupMenu(this, getActionContext());
	}
}
