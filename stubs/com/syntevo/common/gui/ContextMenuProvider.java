// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;

public interface ContextMenuProvider {
	Menu createMenu(@NotNull Control control);
}
