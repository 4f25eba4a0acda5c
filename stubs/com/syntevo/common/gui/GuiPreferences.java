// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.jetbrains.annotations.NotNull;

/** The settings kept between runs, by key; a null value removes the key. */
public interface GuiPreferences {
	String get(@NotNull String key);

	void set(@NotNull String key, String value);
}
