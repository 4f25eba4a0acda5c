package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Gives a part of a job its own progress: one of several equal slots of the whole.
 */
public final class ProgressSplitter {
    public static Progress split(@NotNull Progress progress, long slot, long slots) {
        return fraction -> progress.worked((slot + fraction) / slots);
    }
}
