/*
 * Builds the context menu for directory entries from SyncMenuBar action ids. The entries are take
 * left/right, then ignore, then copy name and both copy-path actions, with the groups separated.
 */
package nortania;

import com.syntevo.common.gui.MenuBuilder;

class DirectoryPopupMenu extends ActionPopupMenu {
	final SyncActionManager owner;

	DirectoryPopupMenu(final SyncActionManager owner, final ActionContext context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void buildMenu(final MenuBuilder menu) {
		// Unlike the file menu, this menu has no compare entry.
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
