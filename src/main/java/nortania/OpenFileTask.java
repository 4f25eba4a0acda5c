/*
 * A save-confirmation task for a dropped file. openFile loads the stored file into the side the
 * parent callback was created for.
 */
package nortania;

import java.io.File;

class OpenFileTask extends SaveConfirmationTask {
	final File file;
	final FileOpenCallback parent;

	OpenFileTask(final FileOpenCallback parent, final boolean saveLeft, final File file) {
		super(parent.owner, saveLeft);
		this.parent = parent;
		this.file = file;
	}

	@Override
	protected void openFile() {
		parent.owner.loadFile(file, parent.left);
	}
}
