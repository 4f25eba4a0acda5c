package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a chosen file, wraps it as a source tied to target, applies it, then opens it and runs
 * callback.
 */
class FileChooserConsumer implements FileConsumer {
	final FileSource target;
	final boolean replace;
	final NodeLocator leftNode;
	final NodeUpdater rightNode;
	final CancellableTask callback;
	final SyncController owner;

	FileChooserConsumer(final SyncController owner, final FileSource target, final boolean replace, final NodeLocator leftNode,
							   final NodeUpdater rightNode, final CancellableTask callback) {
		this.owner = owner;
		this.target = target;
		this.replace = replace;
		this.leftNode = leftNode;
		this.rightNode = rightNode;
		this.callback = callback;
	}

	public void accept(@NotNull final File file) {
		FileSource source = new FileSource(file, target);
		// The source is applied before it is opened, so openSource sees the updated state.
		owner.applySource(source, replace);
		owner.openSource(source, leftNode, rightNode, callback);
	}

	@Override
	public void consume(@NotNull final Object item) {
		// The cast throws ClassCastException if the item is not a File.
		accept((File)item);
	}
}
