/*
 * Holds the two root folders and the diff nodes of a folder compare; setting the roots calls the
 * listener, which must be set beforehand.
 */
package nortania;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FileTree {
	File left;
	File right;
	List<DiffNode> nodes = List.of();
	Runnable listener;

	void setRoots(@NotNull File left, @NotNull File right) {
		this.left = left;
		this.right = right;
		listener.run();
	}
}
