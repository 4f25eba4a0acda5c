/*
 * A unit of work that reports progress, is given a cancel monitor and returns a JobResult.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public interface ProgressJob {
	JobResult run(@NotNull Progress progress, @NotNull CancelMonitor monitor);
}
