/*
 * Builds a context menu on demand. createMenu makes a fresh Menu, stores it, and hands this object
 * to buildMenu, and buildMenu's calls to add and addSeparator then append to that menu.
 */
package nortania;

import com.syntevo.common.gui.ContextMenuProvider;
import com.syntevo.common.gui.MenuBuilder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

/**
 * A pop-up menu of a window's actions by id; an id without a registered action is left out.
 */
abstract class ActionPopupMenu implements ContextMenuProvider, MenuBuilder {
	private final ActionContext context;
	/**
	 * Set by createMenu. add and addSeparator use it, so they only work once createMenu has run.
	 */
	private Menu menu;

	ActionPopupMenu(@NotNull ActionContext context) {
		this.context = context;
	}

	protected abstract void buildMenu(@NotNull MenuBuilder menu);

	@Override
	public Menu createMenu(@NotNull Control control) {
		menu = new Menu(control);
		buildMenu(this);
		return menu;
	}

	@Override
	public void add(@NotNull Object id) {
		// The id arrives as an Object and is cast to ActionId, so any other type throws
		// ClassCastException.
		if (context.getAction((ActionId) id) != null) {
			// The item and the action come from the context, and MenuBarDefinition creates the
			// menu entry from them.
			MenuBarDefinition.createItem(menu, context.getItem((ActionId) id), context.getAction((ActionId) id), context);
		}
	}

	@Override
	public void addSeparator() {
		new MenuItem(menu, SWT.SEPARATOR);
	}
}
