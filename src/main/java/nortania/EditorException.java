/*
 * A checked exception whose message says why input was rejected, as the go-to-line check throws
 * it.
 */
package nortania;

public class EditorException extends Exception {
    public EditorException(String message) {
        super(message);
    }
}
