/*
 * A callback with no arguments, called when something has changed.
 */
package nortania;

public interface ChangeListener {
    void changed();
}
