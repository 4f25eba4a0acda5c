/*
 * Declares the sync window's action ids and the menus that place them. The File, Edit, View and
 * Preview menus are built here, followed by the shared Window and Help menus. addItem binds each
 * item to an id, optionally adding a keyboard accelerator and toolbar label, icon or tooltip.
 * SyncActionManager registers the actions under the same ids and builds its toolbars and popup
 * menus from them.
 */
package nortania;

import com.syntevo.common.gui.KeyModifiers;
import com.syntevo.common.gui.ViewMenus;
import org.eclipse.swt.SWT;

public final class SyncMenuBar extends MenuBarDefinition {
	/**
	 * Ids are plain string keys made by ActionId.of. Menus, toolbars, popup menus and action
	 * registration all refer to items through these constants.
	 */
	public static final ActionId FILE_SYNCHRONIZE = ActionId.of("file-synchronize");
	public static final ActionId FILE_SAVE_PROFILE = ActionId.of("file-save-profile");
	public static final ActionId FILE_PROFILE_MANAGER = ActionId.of("file-profile-manager");
	public static final ActionId FILE_PROFILE_SETTINGS = ActionId.of("file-profile-settings");
	public static final ActionId EDIT_STOP = ActionId.of("edit-stop");
	public static final ActionId EDIT_IGNORE = ActionId.of("edit-ignore");
	public static final ActionId EDIT_TAKE_LEFT = ActionId.of("edit-take-left");
	public static final ActionId EDIT_TAKE_RIGHT = ActionId.of("edit-take-right");
	public static final ActionId EDIT_COMPARE = ActionId.of("edit-compare");
	public static final ActionId EDIT_SELECT_ALL = ActionId.of("edit-select-all");
	public static final ActionId EDIT_SELECT_NON_EQUAL = ActionId.of("edit-select-non-equal");
	public static final ActionId EDIT_COPY_CONTENT = ActionId.of("edit-copy-content");
	public static final ActionId EDIT_COPY_NAME = ActionId.of("edit-copy-name");
	public static final ActionId EDIT_COPY_LEFT_PATH = ActionId.of("edit-copy-left-path");
	public static final ActionId EDIT_COPY_RIGHT_PATH = ActionId.of("edit-copy-right-path");
	public static final ActionId VIEW_RECURSIVE = ActionId.of("view-recursive");
	public static final ActionId VIEW_UNCHANGED = ActionId.of("view-unchanged");
	public static final ActionId VIEW_LEFT_ONLY = ActionId.of("view-left-only");
	public static final ActionId VIEW_RIGHT_ONLY = ActionId.of("view-right-only");
	public static final ActionId VIEW_EOL_CHANGED = ActionId.of("view-eol-changed");
	public static final ActionId VIEW_REFRESH = ActionId.of("view-refresh");
	public static final ActionId PREVIEW_GOTO_PREVIOUS_CHANGE = ActionId.of("preview-goto-previous-change");
	public static final ActionId PREVIEW_GOTO_NEXT_CHANGE = ActionId.of("preview-goto-next-change");
	public static final ActionId PREVIEW_IGNORE_CASE_CHANGES = ActionId.of("preview-ignore-case-changes");
	/**
	 * The key's word order differs from the constant's name, so anything that matches by key must
	 * use this exact string.
	 */
	public static final ActionId PREVIEW_IGNORE_WHITESPACE_CHANGES = ActionId.of(
			"preview-ignore-changes-in-whitespace");
	public static final ActionId PREVIEW_SETTINGS = ActionId.of("preview-settings");
	public static final ActionId SET_SYNTAX = ActionId.of("set-syntax");

	/**
	 * Menus are added in display order. complete() is called only after every menu is in place.
	 */
	public SyncMenuBar() {
		menuBar.add(buildFileMenu());
		menuBar.add(buildEditMenu());
		menuBar.add(buildViewMenu());
		menuBar.add(buildPreviewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		menuBar.complete();
	}

	/**
	 * Synchronize, the profile entries and Settings sit between the header and footer helpers,
	 * with separators between the groups.
	 */
	private MenuDefinition buildFileMenu() {
		MenuDefinition menu = new MenuDefinition(MenuLabels.file());

		addFileMenuHeader(menu);
		menu.addSeparator();
		// Synchronize is bound to PRIMARY+S. Its toolbar info supplies the icon, short label and
		// tooltip that the main toolbar shows.
		addItem(menu, FILE_SYNCHRONIZE, SynchronizeTexts.menuLabel()).setAccelerator(KeyModifiers.PRIMARY, 'S').
				setToolBarInfo(Icons.synchronize(), SynchronizeTexts.toolBarLabel(), SynchronizeTexts.toolTip());
		menu.addSeparator();
		addItem(menu, FILE_SAVE_PROFILE, ProfileTexts.saveProfile());
		addItem(menu, FILE_PROFILE_MANAGER, ProfileTexts.profileManager());
		menu.addSeparator();
		addItem(menu, FILE_PROFILE_SETTINGS, Messages.label("Settings"));
		menu.addSeparator();
		// The footer is added after the last separator, so it closes the menu.
		addFileMenuFooter(menu);

		return menu;
	}

	private MenuDefinition buildEditMenu() {
		MenuDefinition menu = new MenuDefinition(MenuLabels.edit());

		// Escape with modifier mask 0 means no modifier key is needed to stop.
		addItem(menu, EDIT_STOP, StopTexts.menuLabel()).setAccelerator(0, SWT.ESC).
				setToolBarInfo(Icons.stop(), StopTexts.toolBarLabel(), StopTexts.toolTip());
		menu.addSeparator();
		// Take Left is bound to Alt+Right arrow and Take Right to Alt+Left arrow, so each arrow is
		// the reverse of the name.
		addItem(menu, EDIT_TAKE_LEFT, TakeTexts.takeLeftLabel()).setAccelerator(SWT.ALT, SWT.ARROW_RIGHT).
				setToolBarInfo(DiffIcons.takeLeft(), TakeTexts.takeLeftToolBarLabel(), TakeTexts.takeLeftToolTip());
		addItem(menu, EDIT_TAKE_RIGHT, TakeTexts.takeRightLabel()).setAccelerator(SWT.ALT, SWT.ARROW_LEFT).
				setToolBarInfo(DiffIcons.takeRight(), TakeTexts.takeRightToolBarLabel(), TakeTexts.takeRightToolTip());
		// Ignore Whitespace uses Primary+Shift+'I', so the two do not clash.
		addItem(menu, EDIT_IGNORE, Messages.label("Ignore")).setAccelerator(KeyModifiers.PRIMARY, 'I');
		menu.addSeparator();
		// Compare has no accelerator. On toolbars it shows the short label "Compare".
		addItem(menu, EDIT_COMPARE, "Compare File Pair").
				setToolBarInfo(Icons.compare(), "Compare", "Compare selected file pair.");
		menu.addSeparator();
		// PRIMARY+A selects all files. PRIMARY+Shift+A, with the masks combined by bitwise OR,
		// selects only the modified ones.
		addItem(menu, EDIT_SELECT_ALL,
				"Select All Files"
		).setAccelerator(KeyModifiers.PRIMARY, 'A');
		addItem(menu, EDIT_SELECT_NON_EQUAL,
				"Select Modified Files").setAccelerator(KeyModifiers.PRIMARY | SWT.SHIFT, 'A');
		// The copy entries have no accelerators. The last three also appear in both popup menus.
		addItem(menu, EDIT_COPY_CONTENT, "Copy Selected Information");
		addItem(menu, EDIT_COPY_NAME, "Copy Name");
		addItem(menu, EDIT_COPY_LEFT_PATH, "Copy Left Path");
		addItem(menu, EDIT_COPY_RIGHT_PATH, "Copy Right Path");
		menu.addSeparator();
		addEditMenuFooter(menu);

		return menu;
	}

	private MenuDefinition buildViewMenu() {
		MenuDefinition menu = new MenuDefinition(MenuLabels.view());

		// F5 without a modifier triggers Recompare, the VIEW_REFRESH action that also sits on the
		// main toolbar.
		addItem(menu, VIEW_REFRESH, "Recompare").setAccelerator(0, SWT.F5).setToolBarInfo(Icons.refresh(), "Recompare", "Recompares the directories.");
		menu.addSeparator();
		// The filters use setToolBarIcon, which takes only an icon and tooltip. The setToolBarInfo
		// entries also take a label. Each tooltip is one sentence split across string
		// concatenations.
		addItem(menu, VIEW_RECURSIVE, "Files From Subdirectories").setToolBarIcon(Icons.recursive(),
				"When selected, show files from subdirectories " + "recursively."
		);
		addItem(menu, VIEW_UNCHANGED, "Unchanged Files").setToolBarIcon(Icons.unchanged(), "When selected, unchanged files will be shown.");
		addItem(menu, VIEW_LEFT_ONLY, "Left-Only Files").setToolBarIcon(Icons.leftOnly(),
				"When selected, files which are " + "only available in the left directory structure are shown."
		);
		addItem(menu, VIEW_RIGHT_ONLY, "Right-Only Files").setToolBarIcon(Icons.rightOnly(),
				"When selected, files which are " + "only available in the right directory structure are " + "shown."
		);
		addItem(menu, VIEW_EOL_CHANGED, "Files With Different Line Separators").setToolBarIcon(Icons.eolChanged(),
				"When selected, files which differ only in the line-separators " + "will be shown."
		);

		// Shared view entries from viewItems come after the five filter items.
		ViewMenus.appendItems(menu, viewItems);

		return menu;
	}

	private MenuDefinition buildPreviewMenu() {
		MenuDefinition menu = new MenuDefinition(MenuLabels.preview());

		// Shift+F6 and plain F6 go to the previous and next change. Their icons are the ones the
		// preview toolbar uses.
		addItem(menu, PREVIEW_GOTO_PREVIOUS_CHANGE, ChangeNavigationTexts.previousLabel()).setAccelerator(SWT.SHIFT, SWT.F6).
				setToolBarIcon(NavigationIcons.previous(), ChangeNavigationTexts.previousToolTip());
		addItem(menu, PREVIEW_GOTO_NEXT_CHANGE, ChangeNavigationTexts.nextLabel()).setAccelerator(0, SWT.F6).
				setToolBarIcon(NavigationIcons.next(), ChangeNavigationTexts.nextToolTip());
		menu.addSeparator();
		addItem(menu, PREVIEW_IGNORE_CASE_CHANGES, IgnoreTexts.ignoreCase());
		// Of the entries after the separator, only whitespace ignoring has an accelerator. Ignore
		// case, syntax and settings have none.
		addItem(menu, PREVIEW_IGNORE_WHITESPACE_CHANGES, IgnoreTexts.ignoreWhitespace()).
				setAccelerator(KeyModifiers.PRIMARY | SWT.SHIFT, 'I');
		// Set Syntax and Settings carry no accelerator and no toolbar data.
		addItem(menu, SET_SYNTAX, PreviewTexts.setSyntax());
		addItem(menu, PREVIEW_SETTINGS, PreviewTexts.settings());

		return menu;
	}
}
