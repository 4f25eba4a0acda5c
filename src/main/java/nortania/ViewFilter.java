package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * With subfolders the table shows the files of every level, else the top level's files and folders.
 */
public final class ViewFilter {
	private final Settings settings;
	final Runnable listener;

	ViewFilter(@NotNull Settings settings, @NotNull Runnable listener) {
		this.settings = settings;
		this.listener = listener;
	}

	boolean accepts(@NotNull DiffNode node) {
		// When recursive, folders are hidden. Otherwise any path with a '/' lies below the top
		// level and is hidden, e.g. "src/a.txt".
		if (settings.recursive.get() ? node.isDirectory() : node.path.contains("/")) {
			return false;
		}
		// Modified entries always show. Every other state follows its own setting.
		return switch (node.state) {
			case EQUAL -> settings.unchanged.get();
			case LEFT_ONLY -> settings.leftOnly.get();
			case RIGHT_ONLY -> settings.rightOnly.get();
			case LINE_SEPARATORS_ONLY -> settings.lineSeparatorsOnly.get();
			case MODIFIED -> true;
		};
	}
}
