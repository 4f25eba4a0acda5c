package nortania;

/**
 * A field's value is not acceptable; the message tells the user why.
 */
public class EditorException extends Exception {
    public EditorException(String message) {
        super(message);
    }
}
