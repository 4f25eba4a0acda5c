// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.q.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class ControlSizes {
    static final String WIDTH_HINT = "widthHint";

    /** The control's own size, with the width that {@link TextSizes} may have set. */
    public static Point getPreferredSize(@NotNull Control control) {
        Object hint = control.getData(WIDTH_HINT);
        return control.computeSize(hint instanceof Integer width ? width : SWT.DEFAULT, SWT.DEFAULT);
    }
}
