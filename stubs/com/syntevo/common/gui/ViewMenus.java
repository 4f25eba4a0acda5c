// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import java.util.List;

import nortania.MenuDefinition;
import org.jetbrains.annotations.NotNull;

public final class ViewMenus {
	public static void appendItems(@NotNull MenuDefinition menu, @NotNull List<MenuDefinition> items) {
		items.forEach(menu::addSubmenu);
	}
}
