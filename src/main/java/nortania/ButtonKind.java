/*
 * Tells ButtonBar where to place a button: OTHER on the left, OK and CANCEL on the right, and OK
 * also as the default button.
 */
package nortania;

public enum ButtonKind {
    OK, CANCEL, OTHER
}
