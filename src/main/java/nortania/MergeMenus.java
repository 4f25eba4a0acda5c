/*
 * Defines the merge window's menu bar and the action keys that MergeController binds actions to.
 * The constructor builds the file, edit, view, go-to, window and help menus in that order and then
 * calls finish. Each item ties a key to a label, and optionally to a shortcut and to a toolbar
 * icon with title and description. The toolbar in MergeController reuses these keys, so a key used
 * there needs its item defined here.
 */
package nortania;

import com.syntevo.common.gui.KeyModifiers;
import org.eclipse.swt.SWT;

public final class MergeMenus extends MenuBarDefinition {
    /**
     * ActionKey.of builds each key from these string ids; MergeController registers actions under
     * these constants.
     */
    public static final ActionKey OPEN = ActionKey.of("file-open");
    public static final ActionKey SAVE = ActionKey.of("file-save");
    public static final ActionKey SAVE_ALL = ActionKey.of("file-save-all");
    public static final ActionKey SAVE_AS = ActionKey.of("file-save-as");
    public static final ActionKey RELOAD = ActionKey.of("file-reload");
    public static final ActionKey AUTO_MERGE = ActionKey.of("file-auto-merge");
    public static final ActionKey TAKE_LEFT = ActionKey.of("edit-take-left");
    public static final ActionKey TAKE_RIGHT = ActionKey.of("edit-take-right");
    public static final ActionKey IGNORE_WHITESPACES = ActionKey.of("view-ignore-whitespaces");
    public static final ActionKey LAYOUT_LEFT_MERGE = ActionKey.of("view-layout-left-merge");
    public static final ActionKey LAYOUT_LEFT_MERGE_RIGHT = ActionKey.of("view-layout-left-merge-right");
    public static final ActionKey LAYOUT_MERGE_RIGHT = ActionKey.of("view-layout-merge-right");
    public static final ActionKey LAYOUT_LEFT_RIGHT_MERGE = ActionKey.of("view-layout-left-right-merge");
    public static final ActionKey SYNC_SCROLLING = ActionKey.of("view-synchronize-scrolling");
    public static final ActionKey PREVIOUS_DIFF = ActionKey.of("goto-previous-diff");
    public static final ActionKey NEXT_DIFF = ActionKey.of("goto-next-diff");

    public MergeMenus() {
        super.menus.add(this.fileMenu());
        super.menus.add(this.editMenu());
        super.menus.add(this.viewMenu());
        super.menus.add(this.gotoMenu());
        super.menus.add(this.createWindowMenu());
        super.menus.add(this.createHelpMenu());
        // finish runs once, after every menu has been added.
        super.menus.finish();
    }

    private MenuDescriptor fileMenu() {
        MenuDescriptor fileMenu = new MenuDescriptor(MergeTexts.fileMenu());
        // The shared new-file items come first, split by a separator from the open and save group.
        this.addNewItems(fileMenu);
        fileMenu.addSeparator();
        this.addItem(fileMenu, OPEN, Messages.dialogLabel("Open")).setShortcut(KeyModifiers.PRIMARY, 'O');
        this.addItem(fileMenu, SAVE, "Save").setShortcut(KeyModifiers.PRIMARY, 'S').setToolItem(Icons.save(), "Save", "Save the current file.");
        this.addItem(fileMenu, SAVE_AS, Messages.dialogLabel("Save As"));
        // Save All uses Primary+Shift+S, next to Save's Primary+S, and shares Save's toolbar icon.
        this.addItem(fileMenu, SAVE_ALL, MergeTexts.saveAll()).setShortcut(KeyModifiers.PRIMARY | SWT.SHIFT, 'S').setToolItem(Icons.save(), MergeTexts.saveAllTitle(), MergeTexts.saveAllDescription());
        // Reload takes plain F5: a modifier of 0 means no modifier key.
        this.addItem(fileMenu, RELOAD, "Reload Files").setShortcut(0, SWT.F5).setToolItem(FileIcons.reload(), "Reload", "Reload files from disk.");
        // Auto-merge gets neither a shortcut nor a toolbar icon here.
        this.addItem(fileMenu, AUTO_MERGE, "Auto-Merge Changes");
        fileMenu.addSeparator();
        this.addExitItem(fileMenu);
        return fileMenu;
    }

    private MenuDescriptor editMenu() {
        MenuDescriptor editMenu = new MenuDescriptor(MergeTexts.editMenu());
        // Undo, redo and clipboard items come from EditorMenus and go into the same registry as
        // the merge items.
        EditorMenus.addUndoItems(editMenu, super.registry);
        editMenu.addSeparator();
        EditorMenus.addClipboardItems(editMenu, true, super.registry);
        editMenu.addSeparator();
        // Take Left is triggered by the right arrow with either Command+Ctrl or Alt, and Take
        // Right mirrors this with the left arrow.
        this.addItem(editMenu, TAKE_LEFT, DiffTexts.takeLeft()).setShortcuts(SWT.ARROW_RIGHT, SWT.COMMAND | SWT.CTRL, SWT.ARROW_RIGHT, SWT.ALT).setToolItem(DiffIcons.takeLeft(), DiffTexts.takeLeftTitle(), DiffTexts.takeLeftDescription());
        this.addItem(editMenu, TAKE_RIGHT, DiffTexts.takeRight()).setShortcuts(SWT.ARROW_LEFT, SWT.COMMAND | SWT.CTRL, SWT.ARROW_LEFT, SWT.ALT).setToolItem(DiffIcons.takeRight(), DiffTexts.takeRightTitle(), DiffTexts.takeRightDescription());
        editMenu.addSeparator();
        this.addPreferencesItem(editMenu);
        return editMenu;
    }

    private MenuDescriptor viewMenu() {
        MenuDescriptor menu = new MenuDescriptor(MergeTexts.viewMenu());
        menu.addSubmenu(this.layoutMenu());
        menu.addSeparator();
        this.addItem(menu, IGNORE_WHITESPACES, WhitespaceTexts.ignoreWhitespace()).setShortcut(KeyModifiers.PRIMARY, 'I').setToolItem(Icons.ignoreWhitespace(), WhitespaceTexts.ignoreWhitespaceTitle(), WhitespaceTexts.ignoreWhitespaceDescription());
        menu.addSeparator();
        // Synchronized scrolling is a menu-only toggle without a shortcut.
        this.addItem(menu, SYNC_SCROLLING, DiffTexts.synchronizeScrolling());
        menu.addSeparator();
        EditorMenus.addViewItems(menu, super.registry);
        return menu;
    }

    private MenuDescriptor gotoMenu() {
        final MenuDescriptor menu = new MenuDescriptor(MergeTexts.goToMenu());
        // Both diff steps use the platform navigation modifier with the Up or Down arrow.
        this.addItem(menu, PREVIOUS_DIFF, DiffTexts.previousDiff()).setShortcut(KeyModifiers.getNavigationModifier(), SWT.ARROW_UP).setToolItem(DiffIcons.previousDiff(), DiffTexts.previousDiffTitle(), DiffTexts.previousDiffDescription());
        this.addItem(menu, NEXT_DIFF, DiffTexts.nextDiff()).setShortcut(KeyModifiers.getNavigationModifier(), SWT.ARROW_DOWN).setToolItem(DiffIcons.nextDiff(), DiffTexts.nextDiffTitle(), DiffTexts.nextDiffDescription());
        menu.addSeparator();
        EditorMenus.addGoToItems(menu, super.registry);
        return menu;
    }

    private MenuDescriptor layoutMenu() {
        MenuDescriptor layoutMenu = new MenuDescriptor(MergeTexts.layoutMenu());
        // Layouts are numbered 1 to 4 in menu order, with Ctrl plus the navigation modifier; the
        // toolbar in MergeController lists them in a different order, starting with left-merge.
        this.addItem(layoutMenu, MergeMenus.LAYOUT_LEFT_MERGE_RIGHT, LayoutTexts.leftMergeRight()).setShortcut(SWT.CTRL | KeyModifiers.getNavigationModifier(), '1').setToolItem(LayoutIcons.leftMergeRight(), LayoutTexts.leftMergeRightTitle(), LayoutTexts.leftMergeRightDescription(false));
        this.addItem(layoutMenu, MergeMenus.LAYOUT_LEFT_MERGE, LayoutTexts.leftMerge(false)).setShortcut(SWT.CTRL | KeyModifiers.getNavigationModifier(), '2').setToolItem(LayoutIcons.leftMerge(), LayoutTexts.leftMergeTitle(false), LayoutTexts.leftMergeDescription(false));
        this.addItem(layoutMenu, MergeMenus.LAYOUT_MERGE_RIGHT, LayoutTexts.mergeRight(false)).setShortcut(SWT.CTRL | KeyModifiers.getNavigationModifier(), '3').setToolItem(LayoutIcons.mergeRight(), LayoutTexts.mergeRightTitle(false), LayoutTexts.mergeRightDescription(false));
        this.addItem(layoutMenu, MergeMenus.LAYOUT_LEFT_RIGHT_MERGE, LayoutTexts.leftRightMerge(false)).setShortcut(SWT.CTRL | KeyModifiers.getNavigationModifier(), '4').setToolItem(LayoutIcons.leftRightMerge(), LayoutTexts.leftRightMergeTitle(false), LayoutTexts.leftRightMergeDescription(false));
        return layoutMenu;
    }
}
