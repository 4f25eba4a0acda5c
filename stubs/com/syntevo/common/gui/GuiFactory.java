// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import com.syntevo.q.gui.Widgets;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

public final class GuiFactory {
    public static Composite createComposite(@NotNull Composite parent) {
        return Widgets.createComposite(parent);
    }
}
