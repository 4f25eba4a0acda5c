/*
 * Maps a sub-job's fraction into its slot out of slots; slot 1 of 4 at 0.5 reports (1 + 0.5) / 4 =
 * 0.375.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class ProgressSplitter {
	public static Progress split(@NotNull Progress progress, long slot, long slots) {
		return fraction -> progress.worked((slot + fraction) / slots);
	}
}
