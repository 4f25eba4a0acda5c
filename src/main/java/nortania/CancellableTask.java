package nortania;

/**
 * A task that is run, or cancelled instead; a check's accept and reject run and cancel it.
 */
public abstract class CancellableTask {
    /**
     * run and cancel do nothing unless a subclass overrides them.
     */
    public void run() {
    }

    public void cancel() {
    }

    public void onAccept() {
        run();
    }

    public void onReject() {
        cancel();
    }
}
