package nortania;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One side of a preview: its file, which may not exist yet, read in the default encoding.
 */
public class FileSource {
	private final File file;

	public FileSource(File file, FileSource target) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public boolean isLoadable() {
		// Only an existing regular file can be loaded; null or a folder cannot.
		return file != null && file.isFile();
	}

	public List<String> readLines(@NotNull Progress progress) throws IOException {
		// Splits on any line break; limit -1 keeps trailing empty lines, so "a\n" gives "a" and
		// "".
		List<String> lines = List.of(new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset()).split("\\R", -1));
		progress.worked(1);
		return lines;
	}
}
