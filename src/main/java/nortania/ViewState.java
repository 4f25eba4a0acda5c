/*
 * Mutable view state: the selection (empty at first), the closed flag and the busy flag.
 */
package nortania;

import java.util.List;

public final class ViewState {
	List<DiffNode> selection = List.of();
	boolean closed;
	private boolean busy;

	public boolean isClosed() {
		return closed;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}
}
