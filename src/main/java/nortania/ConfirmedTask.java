/*
 * When run, this only calls openFile on the wrapped save-confirmation task.
 */
package nortania;

class ConfirmedTask extends CancellableTask {
	final SaveConfirmationTask task;

	ConfirmedTask(final SaveConfirmationTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.openFile();
	}
}
