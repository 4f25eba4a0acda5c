/*
 * Loads language definitions from the syntaxes.txt resource and picks the one for a file name.
 * Each line holds a name, file-name globs and keywords separated by '|'; a preference under
 * key(name) replaces the globs.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * A language whose keywords the preview colours, and the file names it is used for; the
 * settings file may give other patterns than syntaxes.txt.
 */
record Syntax(@NotNull String name, @NotNull String patterns, @NotNull Pattern keywords) {
	static List<Syntax> all(@NotNull Preferences preferences) {
		try (InputStream in = Syntax.class.getResourceAsStream("syntaxes.txt")) {
			// Example: the keyword field 'if else' becomes the pattern \b(?:if|else)\b. The
			// resource is read again on every call.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().map(line -> line.split("\\|", -1))
					.map(fields -> new Syntax(fields[0], preferences.get(key(fields[0]), fields[1]),
							Pattern.compile("\\b(?:" + fields[2].replace(' ', '|') + ")\\b"))).toList();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Syntax find(@NotNull String fileName, @NotNull Preferences preferences) {
		// The first definition in file order wins; null when none matches.
		return all(preferences).stream().filter(syntax -> syntax.matches(fileName)).findFirst().orElse(null);
	}

	static String key(@NotNull String name) {
		return "syntax." + name;
	}

	private boolean matches(String fileName) {
		// Globs are separated by whitespace; example: '*.java *.kt' matches Main.java.
		return Arrays.stream(patterns.trim().split("\\s+")).anyMatch(pattern -> FileSystems.getDefault().getPathMatcher("glob:" + pattern).matches(Path.of(fileName)));
	}
}
