package nortania;

/**
 * Finds the file pair that a preview shows.
 */
public interface NodeLocator {
}
