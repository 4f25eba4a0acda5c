// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.common.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/** A toggle that shows or hides its content, which starts hidden, and fits the window to it. */
public final class Expander {
    private final String title;
    private final Button toggle;
    private Control content;

    public Expander(@NotNull String title, @NotNull Composite parent, Object dialog) {
        this.title = title;
        toggle = new Button(parent, SWT.FLAT);
        toggle.addSelectionListener(SelectionListener.widgetSelectedAdapter(event -> setExpanded(!content.getVisible())));
    }

    public void setContent(@NotNull Composite content) {
        this.content = content;
        content.setVisible(false);
        toggle.setText("\u25B8 " + title);
    }

    public Control getControl() {
        return toggle;
    }

    private void setExpanded(boolean expanded) {
        content.setVisible(expanded);
        toggle.setText((expanded ? "\u25BE " : "\u25B8 ") + title);
        Shell shell = toggle.getShell();
        Point size = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        shell.setSize(Math.max(size.x, shell.getSize().x), size.y);
        shell.layout(true, true);
    }
}
