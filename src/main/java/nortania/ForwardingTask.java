/*
 * When run, this passes the wrapped task to owner.runWhenSaved with false and true. Cancelling it
 * cancels the wrapped task directly.
 */
package nortania;

class ForwardingTask extends CancellableTask {
	final CancellableTask task;
	final SyncController owner;

	ForwardingTask(final SyncController owner, final CancellableTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run() {
		owner.runWhenSaved(false, true, task);
	}

	@Override
	public void cancel() {
		task.cancel();
	}
}
