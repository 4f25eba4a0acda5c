/*
 * When run, this updates the node, refreshes the owner, fires onFinished and then runs the next
 * task, in that order. cancel is passed on to next.
 */
package nortania;

class SaveAndRunTask extends CancellableTask {
	final NodeUpdater node;
	final CancellableTask next;
	final SyncController owner;

	SaveAndRunTask(final SyncController owner, final NodeUpdater node, final CancellableTask next) {
		this.owner = owner;
		this.node = node;
		this.next = next;
	}

	@Override
	public void run() {
		node.update();
		owner.refresher.refresh();
		owner.onFinished.run();
		next.run();
	}

	@Override
	public void cancel() {
		next.cancel();
	}
}
