package nortania;

/**
 * Tells a running job whether it was stopped.
 */
public interface CancelMonitor {
    boolean isCancelled();
}
