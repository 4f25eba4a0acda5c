package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Drop target that loads a dropped file, asking first whether to save when the target side has
 * unsaved changes.
 */
class FileOpenCallback extends FileDropTarget {
	final boolean left;
	final SyncController owner;

	FileOpenCallback(final SyncController owner, final Control control, final boolean acceptsFiles, final boolean acceptsDirectories, final boolean left) {
		super(control, acceptsFiles, acceptsDirectories);
		this.owner = owner;
		this.left = left;
	}

	@Override
	protected void onFileDropped(@NotNull final File file) {
		// left selects which side is checked for unsaved changes and which side is loaded.
		if (!owner.hasUnsavedChanges(left)) {
			owner.loadFile(file, left);
		} else {
			new OpenFileTask(this, left, file).promptSave();
		}
	}
}
