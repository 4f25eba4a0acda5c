/*
 * Supplies a GuiAction through getStopAction.
 */
package nortania;

public interface StopProvider {
	GuiAction getStopAction();
}
