/*
 * Builds and holds the action set for a merge window. The constructor takes the state, shell
 * provider and view from the MergeContext and registers one action per menu key, and the instance
 * then serves as the ModelProvider for them. getModel hides the MergeModel while the shared
 * MergeState is busy, and setBusy toggles that flag. createToolBar and installIn both render the
 * registered actions, so they depend on construction having finished.
 */
package nortania;

import com.syntevo.common.gui.GuiFactory;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.jetbrains.annotations.NotNull;

public final class MergeController extends BaseController implements ModelProvider {
    /**
     * Shared by every controller instance and passed both to the base class and to the window
     * close action; created once in the static initializer.
     */
    private static final ControllerFactory factory;
    private final MergeModel mergeModel;
    private final MergeMenus menus;
    private final MergeState mergeState;


    public MergeController(@NotNull MergeModel mergeModel, @NotNull MergeContext context, @NotNull Application app, @NotNull SettingsStore settingsStore, @NotNull ThreadManager threadManager, @NotNull AutoMergeController autoMergeController) {
        // Resolves the editing-enabled setting and the merge menus from the application and
        // delegates to the private constructor, whose super call already needs the menus' action
        // registry.
        this(mergeModel, context, app, settingsStore, threadManager, app.getPreferences().getGeneral().getEditingEnabled(), app.getMenuRegistry().getMergeMenus(), autoMergeController);
    }

    private MergeController(@NotNull MergeModel mergeModel, @NotNull MergeContext context, @NotNull Application app, @NotNull SettingsStore settingsStore, @NotNull ThreadManager threadManager, @NotNull EditableSetting editingEnabled, @NotNull MergeMenus menus, @NotNull AutoMergeController autoMergeController) {
        super(menus.getActionRegistry(), factory, editingEnabled);
        this.mergeModel = mergeModel;
        this.menus = menus;

        // This is the same state object the file actions below receive, so setBusy on this
        // controller affects AutoMergeAction's availability and getModel.
        this.mergeState = context.getState();
        ShellProvider shellProvider = context.getShellProvider();
        MergeView view = context.getView();

        this.register(WindowActions.CLOSE, WindowActions.createClose(this.getActionContext(), menus.getKeyBindings(), menus.getActionRegistry(), factory, app.getPreferences().getDisplay().getTextSettings(), shellProvider));
        CommonActions.registerFileActions(this, this, mergeModel, app, shellProvider);
        this.register(MergeMenus.OPEN, new OpenAction(this, this.mergeState, context));
        this.register(MergeMenus.SAVE, new SaveAction(this, this.mergeState, context));
        // The save-all key is bound to AutoMergeAction, which subscribes itself to context changes
        // when it is created.
        this.register(MergeMenus.SAVE_ALL, new AutoMergeAction(this.mergeState, context, autoMergeController, shellProvider));
        this.register(MergeMenus.SAVE_AS, new SaveAsAction(this, this.mergeState, context));
        this.register(MergeMenus.RELOAD, new ReloadAction(this.mergeState, context));
        this.register(MergeMenus.AUTO_MERGE, new AutoMergeChangesAction(view));
        this.register(EditorMenus.UNDO, new UndoAction(view));
        this.register(EditorMenus.REDO, new RedoAction(view));
        this.register(EditorMenus.CUT, new CutAction(view));
        this.register(EditorMenus.COPY, new CopyAction(view));
        this.register(EditorMenus.PASTE, new PasteAction(view));
        // The boolean picks the side: true for take-left, false for take-right.
        this.register(MergeMenus.TAKE_LEFT, new TakeChangeAction(view, true));
        this.register(MergeMenus.TAKE_RIGHT, new TakeChangeAction(view, false));
        // Preferences is registered only off macOS; on the Mac this key stays unbound here.
        if (!OsUtil.isMac()) {
            this.register(MenuBarDefinition.PREFERENCES, new PreferencesAction(app, shellProvider));
        }

        this.register(MergeMenus.LAYOUT_LEFT_MERGE_RIGHT, new LayoutAction(MergeLayout.LEFT_MERGE_RIGHT, view));
        this.register(MergeMenus.LAYOUT_LEFT_MERGE, new LayoutAction(MergeLayout.LEFT_MERGE, view));
        this.register(MergeMenus.LAYOUT_MERGE_RIGHT, new LayoutAction(MergeLayout.MERGE_RIGHT, view));
        this.register(MergeMenus.LAYOUT_LEFT_RIGHT_MERGE, new LayoutAction(MergeLayout.LEFT_RIGHT_MERGE, view));
        // Both toggle actions take their initial option from the view options; the cast requires
        // the store to hold MergeSettings.
        this.register(MergeMenus.IGNORE_WHITESPACES, new IgnoreWhitespaceAction(view, ((MergeSettings)settingsStore.getSettings()).getViewOptions().ignoreWhitespaces()));
        this.register(MergeMenus.SYNC_SCROLLING, new SynchronizeScrollingAction(view, ((MergeSettings)settingsStore.getSettings()).getViewOptions().synchronizeScrolling()));
        this.register(EditorMenus.GO_TO_LINE, new GoToLineAction(view, shellProvider));
        this.register(EditorMenus.TEXT_SETTINGS, TextSettingsActions.create(view, settingsStore, shellProvider));
        // One navigator instance backs the navigator key and produces the next and previous
        // actions, so all three work on the same navigator.
        final DiffNavigator diffNavigator = new DiffNavigator(view, threadManager, shellProvider);
        this.register(EditorMenus.NAVIGATOR, diffNavigator);
        this.register(EditorMenus.NAVIGATOR_NEXT, diffNavigator.createNextAction());
        this.register(EditorMenus.NAVIGATOR_PREVIOUS, diffNavigator.createPreviousAction());
        this.register(EditorMenus.REPLACE, new ReplaceAction(view, shellProvider));
        this.register(MergeMenus.PREVIOUS_DIFF, DiffNavigationActions.previous(view));
        this.register(MergeMenus.NEXT_DIFF, DiffNavigationActions.next(view));
        CommonActions.registerHelpActions(this, app, shellProvider);
    }

    /**
     * A merge window has no compare or sync model, so both of these return null.
     */
    @Override
    public CompareModel getCompareModel() {
        return null;
    }

    @Override
    public SyncModel getSyncModel() {
        return null;
    }

    @Override
    public MergeModel getModel() {
        // Returns null while busy, so ThreeWayMergeLauncher then opens a blank dialog without
        // preset files and without the auto-merge option.
        return this.mergeState.isBusy() ? null : this.mergeModel;
    }

    public void setBusy(boolean busy) {
        this.mergeState.setBusy(busy);
    }

    /**
     * Lays out four groups split by separators (save and reload, diff navigation with whitespace,
     * take left and right, layouts) and binds each item to the action registered under its key.
     */
    public Control createToolBar(Shell shell) {
        final ToolBarBuilder toolBar = new ToolBarBuilder();
        toolBar.add(MergeMenus.SAVE_ALL);
        toolBar.add(MergeMenus.RELOAD);
        toolBar.addSeparator(false);
        toolBar.add(MergeMenus.PREVIOUS_DIFF);
        toolBar.add(MergeMenus.NEXT_DIFF);
        toolBar.add(MergeMenus.IGNORE_WHITESPACES);
        toolBar.addSeparator(false);
        toolBar.add(MergeMenus.TAKE_LEFT);
        toolBar.add(MergeMenus.TAKE_RIGHT);
        toolBar.addSeparator(false);
        toolBar.add(MergeMenus.LAYOUT_LEFT_MERGE);
        toolBar.add(MergeMenus.LAYOUT_LEFT_MERGE_RIGHT);
        toolBar.add(MergeMenus.LAYOUT_MERGE_RIGHT);
        toolBar.add(MergeMenus.LAYOUT_LEFT_RIGHT_MERGE);
        final ToolBar controlToolBar = GuiFactory.createToolBar(shell);
        toolBar.build(new ToolBarAdapter(controlToolBar, true, false), this.getActions());
        return controlToolBar;
    }

    /**
     * Hands the registered actions and the model to the menus so they are attached to the given
     * shell.
     */
    public void installIn(Shell mainShell) {
        this.menus.install(this.getActions(), this.mergeModel, mainShell);
    }

    static {
        factory = new ControllerFactory();
    }
}
