/*
 * Polled to learn whether an operation has been cancelled.
 */
package nortania;

public interface CancelMonitor {
	boolean isCancelled();
}
