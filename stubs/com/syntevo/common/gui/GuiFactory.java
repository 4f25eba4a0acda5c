// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import com.syntevo.q.gui.Widgets;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.jetbrains.annotations.NotNull;

public final class GuiFactory {
    public static Composite createComposite(@NotNull Composite parent) {
        return Widgets.createComposite(parent);
    }

    public static ToolBar createToolBar(@NotNull Shell shell) {
        return new ToolBar(shell, SWT.FLAT | SWT.RIGHT | SWT.WRAP);
    }
}
