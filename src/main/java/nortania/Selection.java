/*
 * An empty marker interface with no methods.
 */
package nortania;

public interface Selection {
}
