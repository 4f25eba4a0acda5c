/*
 * An editor action that, for a DiffNode that is not invalid, launches an external file comparison.
 * It compares the owner's current left and right files using the owner's diff options. The base
 * class passes items to perform and isEnabledFor, which cast them to DiffNode.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

final class OpenCompareAction extends EditorActionBase {
	private final SyncController owner;
	private final ShellProvider context;

	public OpenCompareAction(
			@NotNull final DiffNode node,
			@NotNull final SyncController owner,
			@NotNull final ShellProvider context) {
		super(node);
		this.owner = owner;
		this.context = context;
		// The fields are set before this call, so the first enabled-state check can use them.
		updateEnabledState();
	}

	protected boolean isAvailable(@NotNull final DiffNode node) {
		return !node.isInvalid();
	}

	protected void openDiff(@NotNull final DiffNode node) {
		DiffOptions options = owner.getDiffOptions();
		File leftFile = owner.getLeftSource().getFile();
		File rightFile = owner.getRightSource().getFile();
		FileCompareLauncher.launch(
				leftFile != null
						? leftFile.getAbsolutePath()
						: "<none>",
				rightFile != null
						? rightFile.getAbsolutePath()
						: "<none>",
				options,
				context
		);
	}

	@Override
	protected void perform(@NotNull final Object item) {
		openDiff((DiffNode)item);
	}

	@Override
	protected boolean isEnabledFor(@NotNull final Object item) {
		return isAvailable((DiffNode)item);
	}
}
