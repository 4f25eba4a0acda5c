// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.q.gui;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

public final class TextSizes {
    public static void setWidthInChars(int chars, @NotNull Text text) {
        GC gc = new GC(text);
        try {
            text.setData(ControlSizes.WIDTH_HINT, (int) Math.ceil(gc.getFontMetrics().getAverageCharacterWidth() * chars));
        } finally {
            gc.dispose();
        }
    }
}
