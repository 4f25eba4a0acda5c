/*
 * execute posts owner.saveAndRun(task) to the GUI thread through runLater. cancel runs the wrapped
 * task at once.
 */
package nortania;

class NavigationTask extends BackgroundTask {
	final CancellableTask task;
	final SyncController owner;

	NavigationTask(final SyncController owner, final CancellableTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	protected void execute() {
		com.syntevo.common.gui.GuiThread.runLater(() -> owner.saveAndRun(task));
	}

	@Override
	protected void cancel() {
		task.run();
	}
}
