/*
 * Loads the line lists for a left/right comparison and passes them to a DiffResultUpdater. The
 * constructor copies the lines the owner's diff panel shows now. run then re-reads only a side
 * whose source object differs from the owner's current leftFile or rightFile, and gives each side
 * half of the progress. The returned result carries both line lists and the file names.
 */
package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class DiffLoader implements ProgressJob {
	FileSource leftSource;
	FileSource rightSource;
	List leftLines;
	List rightLines;
	final SyncController owner;

	public DiffLoader(final SyncController owner, final FileSource leftSource, final FileSource rightSource) {
		this.owner = owner;
		this.leftSource = leftSource;
		this.rightSource = rightSource;
		// The lines are copied at construction, so a side whose source has not changed keeps the
		// lines the panel already shows.
		leftLines = toList(owner.diffPanel.getLeftDocument().getLines());
		rightLines = toList(owner.diffPanel.getRightDocument().getLines());
	}

	@Override
	public JobResult run(@NotNull final Progress progress, @NotNull final CancelMonitor monitor) {
		Progress leftWork = ProgressSplitter.split(progress, 0L, 2L);
		Progress rightWork = ProgressSplitter.split(progress, 1L, 2L);
		// The check is by object identity. A different FileSource object is re-read. One that is
		// not loadable gives an empty list.
		if (leftSource != owner.leftFile) {
			if (leftSource.isLoadable()) {
				try {
					leftLines = leftSource.readLines(leftWork);
				} catch (IOException e) {
					// After a read error this side falls back to the owner's current source and
					// keeps the copied lines. The error is reported, not thrown.
					leftSource = owner.getLeftSource();
					ErrorReporter.report(e, owner.context);
				}
			} else {
				leftLines = Collections.emptyList();
			}
		}

		// The name is computed after any fallback, so it belongs to the source actually used. It
		// is null when that source has no file.
		String leftName = leftSource.getFile() != null
				? leftSource.getFile().getName()
				: null;
		if (rightSource != owner.rightFile) {
			if (rightSource.isLoadable()) {
				try {
					rightLines = rightSource.readLines(rightWork);
				} catch (IOException e) {
					rightSource = owner.getRightSource();
					ErrorReporter.report(e, owner.context);
				}
			} else {
				rightLines = Collections.emptyList();
			}
		}

		String rightName = rightSource.getFile() != null
				? rightSource.getFile().getName()
				: null;
		return new DiffResultUpdater(this, leftName, rightName);
	}

	/**
	 * Copies each element of the LineList, in order, into a new ArrayList sized to match.
	 */
	private List toList(LineList lines) {
		int size = lines.size();
		List list = new ArrayList(size);

		for(int i = 0; i < size; ++i) {
			list.add(lines.get(i));
		}

		return list;
	}
}
