/*
 * Applies a finished DiffLoader result in runInEdt. It records the loaded sources as the owner's
 * current files, updates both titles, fills the diff panel and refreshes the view.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class DiffResultUpdater implements JobResult {
	final String leftName;
	final String rightName;
	final DiffLoader loader;

	DiffResultUpdater(final DiffLoader loader, final String leftName, final String rightName) {
		this.loader = loader;
		this.leftName = leftName;
		this.rightName = rightName;
	}

	@Override
	public void runInEdt(@NotNull final ShellProvider context) {
		// Once these sources are stored, a later DiffLoader treats them as current and does not
		// re-read them.
		loader.owner.leftFile = loader.leftSource;
		loader.owner.rightFile = loader.rightSource;
		loader.owner.updateTitle(loader.owner.leftTitle, loader.leftSource);
		loader.owner.updateTitle(loader.owner.rightTitle, loader.rightSource);
		// Both sides use character granularity and open at the first change. The last two
		// arguments are null.
		loader.owner.diffPanel.setContent(loader.leftLines, loader.rightLines, DiffGranularity.CHARACTERS,
				DiffGranularity.CHARACTERS, InitialPosition.TO_FIRST_CHANGE, true,
				leftName, rightName, null, null);
		loader.owner.view.update();
	}
}
