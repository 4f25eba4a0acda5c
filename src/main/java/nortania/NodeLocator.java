/*
 * An empty marker interface: it declares no methods for implementers to provide.
 */
package nortania;

public interface NodeLocator {
}
