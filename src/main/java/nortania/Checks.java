/*
 * Throws IllegalStateException when a required condition is false; BaseController uses it to
 * reject action ids that are not in its catalog.
 */
package nortania;

public final class Checks {
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("assertion failed");
        }
    }
}
