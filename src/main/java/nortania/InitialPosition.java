/*
 * Where a view starts: at the top, or at the first change.
 */
package nortania;

public enum InitialPosition {
	TO_TOP, TO_FIRST_CHANGE
}
