/*
 * Builds the context menu for file entries from SyncMenuBar action ids. The entries are compare,
 * take left/right, ignore, and the copy name and copy-path actions, grouped by separators.
 */
package nortania;

import com.syntevo.common.gui.MenuBuilder;

class FilePopupMenu extends ActionPopupMenu {
	final SyncActionManager owner;

	FilePopupMenu(final SyncActionManager owner, final ActionContext context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void buildMenu(final MenuBuilder menu) {
		// Compare comes first. The rest matches the directory menu in the same order.
		menu.add(SyncMenuBar.EDIT_COMPARE);
		menu.addSeparator();
		menu.add(SyncMenuBar.EDIT_TAKE_LEFT);
		menu.add(SyncMenuBar.EDIT_TAKE_RIGHT);
		menu.addSeparator();
		menu.add(SyncMenuBar.EDIT_IGNORE);
		menu.addSeparator();
		menu.add(SyncMenuBar.EDIT_COPY_NAME);
		menu.add(SyncMenuBar.EDIT_COPY_LEFT_PATH);
		menu.add(SyncMenuBar.EDIT_COPY_RIGHT_PATH);
	}
}
