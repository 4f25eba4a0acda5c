/*
 * Turns actions into SWT tool items on one toolbar and adds separators; the two flags decide
 * whether items show their text and whether tooltips name the shortcut.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.jetbrains.annotations.NotNull;

public final class ToolBarAdapter {
    private final ToolBar toolBar;
    private final boolean showText;
    private final boolean showShortcut;

    public ToolBarAdapter(@NotNull ToolBar toolBar, boolean showText, boolean showShortcut) {
        this.toolBar = toolBar;
        this.showText = showText;
        this.showShortcut = showShortcut;
    }

    void add(@NotNull ActionItem item, @NotNull GuiAction action, @NotNull ActionContext actions) {
        // Toggle actions become check items and all others become push items.
        ToolItem toolItem = new ToolItem(toolBar, action instanceof ToggleAction ? SWT.CHECK : SWT.PUSH);
        toolItem.setImage(item.image);
        if (showText) {
            toolItem.setText(item.toolTitle);
        }
        // An accelerator of 0 means no shortcut, so the tooltip stays bare; otherwise the
        // formatted shortcut is added in parentheses when showShortcut is set.
        toolItem.setToolTipText(item.toolTip + (showShortcut && item.accelerator != 0 ? " (" + ActionItem.format(item.accelerator) + ")" : ""));
        action.bind(toolItem, actions);
    }

    void addSeparator(boolean fill) {
        ToolItem separator = new ToolItem(toolBar, SWT.SEPARATOR);
        if (fill) {
            // SEPARATOR_FILL makes the separator take up the spare room on the toolbar.
            separator.setWidth(SWT.SEPARATOR_FILL);
        }
    }
}
