package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Drop target that loads a dropped file, asking first whether to save when the target side has
 * unsaved changes.
 */
class FileOpenCallback extends FileDropTarget {
	final boolean saveFirst;
	final SyncController owner;

	FileOpenCallback(final SyncController owner, final Control control, final boolean recursive, final boolean select, final boolean saveFirst) {
		super(control, recursive, select);
		this.owner = owner;
		this.saveFirst = saveFirst;
	}

	@Override
	protected void onFileDropped(@NotNull final File file) {
		// saveFirst selects which side is checked for unsaved changes and which side is loaded.
		if (!owner.hasUnsavedChanges(saveFirst)) {
			owner.loadFile(file, saveFirst);
		} else {
			new OpenFileTask(this, saveFirst, file).promptSave();
		}
	}
}
