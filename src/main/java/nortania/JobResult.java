/*
 * Work whose result is applied through runInEdt with a shell provider.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public interface JobResult {
	void runInEdt(@NotNull ShellProvider context);
}
