/*
 * A callback that the dialog invokes through merge; CustomizeAction saves its changes there.
 */
package nortania;

public abstract class DialogCallback {
    protected abstract void merge();
}
