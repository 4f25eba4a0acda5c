/*
 * Context passed along with each view event; it declares no members.
 */
package nortania;

public interface ViewEventContext {
}
