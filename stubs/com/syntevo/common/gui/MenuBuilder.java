// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.jetbrains.annotations.NotNull;

public interface MenuBuilder {
	void add(@NotNull Object id);

	void addSeparator();
}
