/*
 * Gets each view event together with its context, and is told when the view closes.
 */
package nortania;

public interface ViewListener {
	void onEvent(ViewEvent event, ViewEventContext context);

	void onClose();
}
