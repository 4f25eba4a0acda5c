/*
 * Each run submits a new DiffLoader for the stored left and right sources to the owner's job
 * runner. It does no loading itself.
 */
package nortania;

class CompareAction extends CancellableTask {
	final FileSource left;
	final FileSource right;
	final SyncController owner;

	CompareAction(final SyncController owner, final FileSource left, final FileSource right) {
		this.owner = owner;
		this.left = left;
		this.right = right;
	}

	@Override
	public void run() {
		owner.jobRunner.submit(new DiffLoader(owner, left, right));
	}
}
