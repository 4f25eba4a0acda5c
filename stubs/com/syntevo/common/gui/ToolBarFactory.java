// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.jetbrains.annotations.NotNull;

public final class ToolBarFactory {
	public static ToolBar create(@NotNull Shell shell) {
		return GuiFactory.createToolBar(shell);
	}
}
