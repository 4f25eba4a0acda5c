/*
 * An unchecked exception that carries a message about a layout.
 */
package nortania;

public class LayoutException extends RuntimeException {
    public LayoutException(String message) {
        super(message);
    }
}
