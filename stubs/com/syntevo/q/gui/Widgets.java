// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.q.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

public final class Widgets {
    public static Text createInputText(boolean multiLine, @NotNull Composite parent) {
        return new Text(parent, SWT.BORDER | (multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL : SWT.SINGLE));
    }

    public static Text createPlainText(@NotNull Composite parent) {
        return new Text(parent, SWT.BORDER | SWT.SINGLE);
    }

    public static Label createLabel(Image image, @NotNull Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setImage(image);
        return label;
    }

    public static Composite createComposite(@NotNull Composite parent) {
        return new Composite(parent, SWT.NONE);
    }
}
