/*
 * Receives the file picked in a chooser and wraps it in a new FileSource built with the target
 * source. It installs that source on the side chosen by left, then opens it with the stored
 * locator, updater and callback.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

class FileChooserConsumer implements FileConsumer {
	final FileSource target;
	final boolean left;
	final NodeLocator locator;
	final NodeUpdater updater;
	final CancellableTask callback;
	final SyncController owner;

	FileChooserConsumer(final SyncController owner, final FileSource target, final boolean left, final NodeLocator locator,
							   final NodeUpdater updater, final CancellableTask callback) {
		this.owner = owner;
		this.target = target;
		this.left = left;
		this.locator = locator;
		this.updater = updater;
		this.callback = callback;
	}

	public void accept(@NotNull final File file) {
		// applySource comes before openSource, so the owner already holds the new source when
		// opening starts.
		FileSource source = new FileSource(file, target);
		owner.applySource(source, left);
		owner.openSource(source, locator, updater, callback);
	}

	@Override
	public void consume(@NotNull final Object item) {
		accept((File)item);
	}
}
