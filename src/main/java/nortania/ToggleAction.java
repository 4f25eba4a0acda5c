/*
 * Actions with an on/off state, which toolbars show as check items.
 */
package nortania;

public abstract class ToggleAction extends GuiAction {
    protected abstract boolean isSelected();
}
