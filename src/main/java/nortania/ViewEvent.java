/*
 * Kinds of view event passed to listeners; selection change is the only one.
 */
package nortania;

public enum ViewEvent {
	SELECTION_CHANGED
}
