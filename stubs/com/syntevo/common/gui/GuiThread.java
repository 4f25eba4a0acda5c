// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

public final class GuiThread {
    public static void assertGuiThread() {
        if (Display.getCurrent() == null) {
            throw new IllegalStateException("not on the GUI thread");
        }
    }

    public static void runLater(@NotNull Runnable runnable) {
        Display.getDefault().asyncExec(runnable);
    }
}
