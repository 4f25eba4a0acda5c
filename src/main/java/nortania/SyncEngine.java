/*
 * Walks two folder trees into a flat list of pairs and copies between them. add visits the sorted
 * union of names on both sides and recurses into folders, so each folder is followed by its
 * contents. synchronize picks a direction for each unequal pair and calls copy, which copies a
 * file or whole folder tree over the other side.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * Compares two folders into file pairs, and copies files from one side to the other.
 */
public final class SyncEngine {
	List<DiffNode> compare(@NotNull File left, @NotNull File right, @NotNull Set<String> ignored, @NotNull CancelMonitor monitor) {
		List<DiffNode> nodes = new ArrayList<>();
		add("", left, right, ignored, monitor, nodes);
		return nodes;
	}

	private void add(String path, File left, File right, Set<String> ignored, CancelMonitor monitor, List<DiffNode> nodes) {
		Set<String> names = new TreeSet<>();
		// list is null for a side that is missing or not a folder, so a folder on one side only
		// still yields its names.
		Stream.of(left.list(), right.list()).filter(list -> list != null).forEach(list -> names.addAll(List.of(list)));
		names.removeAll(ignored);
		for (String name : names) {
			if (monitor.isCancelled()) {
				return;
			}
			DiffNode node = new DiffNode(path + name, new File(left, name), new File(right, name));
			int index = nodes.size();
			nodes.add(node);
			if (node.isDirectory()) {
				add(node.path + "/", node.left, node.right, ignored, monitor, nodes);
				// subList from index holds the folder and all added under it; example: an equal
				// src with a modified src/a.txt becomes modified.
				if (node.state == DiffNode.State.EQUAL && nodes.subList(index, nodes.size()).stream().anyMatch(child -> child.state != DiffNode.State.EQUAL)) {
					node.state = DiffNode.State.MODIFIED;
				}
			}
		}
	}

	/**
	 * The newer file of a changed pair replaces the older.
	 */
	void synchronize(@NotNull List<DiffNode> nodes) {
		for (DiffNode node : nodes) {
			// Folders on both sides are skipped; their contents are pairs of their own.
			if (node.state != DiffNode.State.EQUAL && !(node.isDirectory() && node.left.exists() && node.right.exists())) {
				// Left wins when the right is missing or the left is newer; equal times and a
				// missing left copy from the right.
				copy(node, !node.right.exists() || node.left.exists() && node.left.lastModified() > node.right.lastModified());
			}
		}
	}

	void copy(@NotNull DiffNode node, boolean fromLeft) {
		Path from = (fromLeft ? node.left : node.right).toPath();
		Path to = (fromLeft ? node.right : node.left).toPath();
		// A missing source copies nothing; walk lists a folder before its contents.
		try (Stream<Path> paths = Files.exists(from) ? Files.walk(from) : Stream.empty()) {
			for (Path path : paths.toList()) {
				Path target = to.resolve(from.relativize(path).toString());
				Files.createDirectories(Files.isDirectory(path) ? target : target.getParent());
				if (!Files.isDirectory(path)) {
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
