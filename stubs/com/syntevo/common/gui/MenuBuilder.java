// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.jetbrains.annotations.NotNull;

/** Adds a pop-up menu's entries in order: the items by their action ids, and separators. */
public interface MenuBuilder {
    void add(@NotNull Object id);

    void addSeparator();
}
