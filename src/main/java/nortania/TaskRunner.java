package nortania;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Runs a window's jobs one after the other off the GUI thread, then applies each result on the
 * GUI thread unless the job was stopped.
 */
public final class TaskRunner {
	/**
	 * A single daemon thread: jobs run in submit order and do not keep the JVM alive.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	});
	private final ShellProvider context;
	private AtomicBoolean cancelled = new AtomicBoolean();

	public TaskRunner(@NotNull ShellProvider context) {
		this.context = context;
	}

	public void submit(@NotNull ProgressJob job) {
		// The display is the calling thread's, so submit must be called on the GUI thread.
		Display display = Display.getCurrent();
		// Each job keeps the flag current when it was submitted. cancel sets that flag and
		// installs a new one, so later jobs are not affected.
		AtomicBoolean cancelled = this.cancelled;
		executor.execute(() -> {
			JobResult result;
			try {
				result = job.run(fraction -> {
				}, cancelled::get);
			} catch (RuntimeException e) {
				// A failing job's error is reported on the GUI thread.
				result = context -> ErrorReporter.report(e, context);
			}
			JobResult finished = result;
			display.asyncExec(() -> {
				// The result is dropped when the job was cancelled or the window is closed.
				if (!cancelled.get() && !context.getShell().isDisposed()) {
					finished.runInEdt(context);
				}
			});
		});
	}

	void cancel() {
		cancelled.set(true);
		cancelled = new AtomicBoolean();
	}
}
