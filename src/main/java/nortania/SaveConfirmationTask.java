/*
 * The base for tasks that ask whether to save one side's changes before opening something.
 * Subclasses supply openFile. execute reaches it through ConfirmedTask after runWhenSaved, and
 * cancel calls it directly.
 */
package nortania;

abstract class SaveConfirmationTask extends BackgroundTask {
	private final boolean saveLeft;
	final SyncController owner;

	protected abstract void openFile();

	protected SaveConfirmationTask(final SyncController owner, final boolean saveLeft) {
		super();
		this.owner = owner;
		this.saveLeft = saveLeft;
	}

	@Override
	protected void execute() {
		// ConfirmedTask is the continuation given to runWhenSaved, and it calls openFile when run.
		owner.runWhenSaved(saveLeft, true, new ConfirmedTask(this));
	}

	@Override
	protected void cancel() {
		openFile();
	}

	/**
	 * The message names the left or right side according to saveLeft. This task is passed to show.
	 */
	public void promptSave() {
		new ConfirmationDialog("Open",
				"Do you want to save " + (saveLeft
						? "left"
						: "right") + " changes?",
				"Press " + Messages.abortKey() + " to abort.", "Save", "Discard", true, true,
				owner.context
		).show(this);
	}
}
