/*
 * Has two outcomes: consume receives a result and onCancel reports cancellation.
 */
package nortania;

public interface ResultCallback {
    void consume(Object result);

    void onCancel();
}
