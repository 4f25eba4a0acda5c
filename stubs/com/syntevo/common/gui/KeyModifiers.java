// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.eclipse.swt.SWT;

public final class KeyModifiers {
    /** Ctrl, or Command on macOS. */
    public static final int PRIMARY = SWT.MOD1;

    /** The modifier that moves between differences with the arrow keys. */
    public static int getNavigationModifier() {
        return SWT.MOD1;
    }
}
