package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A job run off the GUI thread; its result is applied on the GUI thread.
 */
public interface ProgressJob {
    JobResult run(@NotNull Progress progress, @NotNull CancelMonitor monitor);
}
