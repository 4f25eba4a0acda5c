package nortania;

/**
 * An action that is on or off; its items show a check state.
 */
public abstract class ToggleAction extends GuiAction {
    protected abstract boolean isSelected();
}
