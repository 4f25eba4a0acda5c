/*
 * Fixes one node at construction; running the action and asking whether it is enabled both pass
 * that node to the subclass.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public abstract class EditorActionBase extends GuiAction {
	private final Object node;

	protected EditorActionBase(@NotNull Object node) {
		this.node = node;
	}

	protected abstract void perform(@NotNull Object node);

	protected abstract boolean isEnabledFor(@NotNull Object node);

	@Override
	protected void run() {
		perform(node);
	}

	@Override
	protected boolean isEnabled() {
		return isEnabledFor(node);
	}

	protected void updateEnabledState() {
		updateState();
	}
}
