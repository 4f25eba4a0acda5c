/*
 * The constructor classifies the pair at once, and update reads both files again to reclassify it
 * after changes. columns turns the node into table text: the path, the state, and for each side
 * either its size and time or a folder note.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * A file pair of two compared folders: its path below both, its two files and how they compare.
 */
public final class DiffNode implements NodeLocator, NodeUpdater {
	/**
	 * toString gives the table text; for example, LINE_SEPARATORS_ONLY appears as line separators
	 * only.
	 */
	enum State {
		EQUAL, MODIFIED, LEFT_ONLY, RIGHT_ONLY, LINE_SEPARATORS_ONLY;

		@Override
		public String toString() {
			return name().toLowerCase().replace('_', ' ');
		}
	}

	final String path;
	final File left;
	final File right;
	/**
	 * Set by update, which the constructor calls, so it is not null once the node exists.
	 */
	State state;

	DiffNode(@NotNull String path, @NotNull File left, @NotNull File right) {
		this.path = path;
		this.left = left;
		this.right = right;
		update();
	}

	boolean isDirectory() {
		return left.isDirectory() || right.isDirectory();
	}

	/**
	 * A pair of folders, or one whose files are both gone, has no texts to compare.
	 */
	boolean isInvalid() {
		// && binds tighter than ||, so this reads as a folder pair, or else both files missing.
		return isDirectory() || !left.exists() && !right.exists();
	}

	String[] columns() {
		return new String[] {path, state.toString(), describe(left), describe(right)};
	}

	private static String describe(File file) {
		// Example: a 120-byte file shows as 120 bytes, followed by its date as year-month-day and
		// its time as hours:minutes. A path that is neither a file nor a folder gives an empty
		// string.
		return file.isDirectory() ? "folder" : file.isFile() ? String.format("%d bytes, %tF %<tR", file.length(), file.lastModified()) : "";
	}

	@Override
	public void update() {
		// Order matters here: a missing right file wins, so when both are gone the state is
		// LEFT_ONLY.
		if (!right.exists()) {
			state = State.LEFT_ONLY;
		} else if (!left.exists()) {
			state = State.RIGHT_ONLY;
		} else if (isDirectory()) {
			// Reached when both sides exist and at least one is a folder; such a pair counts as
			// equal without its content being checked, and so does a folder facing a file.
			state = State.EQUAL;
		} else {
			try {
				byte[] leftBytes = Files.readAllBytes(left.toPath());
				byte[] rightBytes = Files.readAllBytes(right.toPath());
				// Bytes are compared first. Only on a mismatch are both texts compared with CRLF
				// and lone CR turned into LF, so a CRLF file and its LF copy give
				// LINE_SEPARATORS_ONLY.
				state = Arrays.equals(leftBytes, rightBytes) ? State.EQUAL
						: unifyLineSeparators(leftBytes).equals(unifyLineSeparators(rightBytes)) ? State.LINE_SEPARATORS_ONLY : State.MODIFIED;
			} catch (IOException e) {
				// Read failures escape as UncheckedIOException, including from the constructor.
				throw new UncheckedIOException(e);
			}
		}
	}

	private static String unifyLineSeparators(byte[] bytes) {
		// ISO-8859-1 maps each byte to one char, so any bytes decode without loss. CRLF is
		// replaced before lone CR so that it becomes one newline, not two.
		return new String(bytes, StandardCharsets.ISO_8859_1).replace("\r\n", "\n").replace('\r', '\n');
	}
}
