/*
 * Reads a styled text widget as a list of lines: size is its line count, get returns one line by
 * zero-based index, and getLines returns the same object.
 */
package nortania;

import org.eclipse.swt.custom.StyledText;
import org.jetbrains.annotations.NotNull;

public record LineList(@NotNull StyledText text) {
	public LineList getLines() {
		return this;
	}

	public int size() {
		return text.getLineCount();
	}

	public String get(int index) {
		return text.getLine(index);
	}
}
