package nortania;

/**
 * What a dialog does once it is confirmed.
 */
public abstract class DialogCallback {
    protected abstract void merge();
}
