/*
 * Drives the folder-comparison window through its menu labels against two temporary folder trees
 * and checks the rows of its table. Setup writes files with known differences on each side, opens
 * the window and waits for the first comparison. Each action goes through run, which picks a
 * command by label, waits until the table has rows and the view is not busy, and returns the
 * newest shell. Teardown disposes every shell, so no dialog leaks into the next test.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncWindowTest {
	@TempDir
	Path dir;
	private Path left;
	private Path right;
	private SyncContext window;
	private Table table;

	@BeforeEach
	void open() throws Exception {
		// This is set before the window is built, so the settings file lies in this test's own
		// temporary folder.
		System.setProperty("nortania.settings", dir.resolve("settings.properties").toString());
		// Creating L/sub also creates L, and getParent gives L itself.
		left = Files.createDirectories(dir.resolve("L/sub")).getParent();
		right = Files.createDirectories(dir.resolve("R/sub")).getParent();
		// Each entry is a name, the left text and the right text, and null leaves that side
		// without the file. For example, "eol" differs only by \n against \r\n.
		for (String[] file : new String[][] {{"same", "1", "1"}, {"mod", "a", "b"}, {"lonly", "l", null}, {"ronly", null, "r"}, {"eol", "x\ny", "x\r\ny"}, {"sub/s", "1", "2"}}) {
			for (int side = 1; side < 3; side++) {
				if (file[side] != null) {
					Files.writeString((side == 1 ? left : right).resolve(file[0]), file[side] + "\n");
				}
			}
		}
		// This dates the right "mod" to the epoch, and after Synchronize the test expects
		// right/mod to hold the left text "a".
		Files.setLastModifiedTime(right.resolve("mod"), FileTime.fromMillis(0));
		window = new SyncContext(new Session(), left.toFile(), right.toFile());
		table = Gui.find(window.getWindow(), Table.class).get(0);
		run(null);
	}

	@AfterEach
	void close() {
		Arrays.stream(Gui.DISPLAY.getShells()).forEach(Shell::dispose);
	}

	private List<String> rows() {
		return Arrays.stream(table.getItems()).map(item -> item.getText(0) + " " + item.getText(1)).toList();
	}

	private Shell run(String label) {
		if (label != null) {
			Gui.select(window.getWindow(), label);
		}
		// The condition needs at least one row, so a view that stays empty would never end this
		// wait.
		PreviewTest.waitFor(() -> table.getItemCount() > 0 && !window.getViewState().isBusy());
		// The last shell is the newest one, which is the dialog when the command opened one.
		return Gui.DISPLAY.getShells()[Gui.DISPLAY.getShells().length - 1];
	}

	@Test
	void comparesTheFoldersAndFiltersTheRows() {
		assertEquals(List.of("eol line separators only", "lonly left only", "mod modified", "ronly right only", "same equal", "sub/s modified"), rows());
		run("Unchanged Files");
		run("Left-Only Files");
		run("Files From Subdirectories");
		// The three toggles drop "same" and "lonly", and the subdirectory's file shows as the
		// folder row "sub modified".
		assertEquals(List.of("eol line separators only", "mod modified", "ronly right only", "sub modified"), rows());
	}

	@Test
	void takeSynchronizeIgnoreAndCopy() throws Exception {
		window.select(node -> node.path.equals("sub/s"));
		run("Take Right");
		assertEquals("2\n", Files.readString(left.resolve("sub/s")));
		// The returned shell is the Synchronize dialog, and run(null) then waits for the
		// comparison after OK.
		Gui.click(Gui.button(run("Synchronize..."), "OK"));
		run(null);
		assertTrue(rows().stream().allMatch(row -> row.endsWith(" equal")));
		assertEquals("a\n", Files.readString(right.resolve("mod")));
		assertEquals("r\n", Files.readString(left.resolve("ronly")));
		window.select(node -> node.path.equals("sub/s"));
		run("Copy Left Path");
		assertEquals(left.resolve("sub/s").toString(), new Clipboard(Gui.DISPLAY).getContents(TextTransfer.getInstance()));
		run("Ignore");
		// Ignoring sub/s leaves 5 of the 6 rows.
		assertEquals(5, rows().size());
	}

	@Test
	void aSavedProfileOpensTheFoldersAgain() {
		Shell dialog = run("Save Profile...");
		// OK stays disabled until a profile name is typed.
		assertFalse(Gui.button(dialog, "OK").getEnabled());
		Gui.find(dialog, Text.class).get(0).setText("p");
		Gui.click(Gui.button(dialog, "OK"));
		List<Text> folders = Gui.find(dialog = run("Settings"), Text.class);
		// A folder that does not exist disables OK.
		folders.get(0).setText(dir + "/none");
		assertFalse(Gui.button(dialog, "OK").getEnabled());
		folders.get(0).setText(left + "/sub");
		folders.get(1).setText(right + "/sub");
		Gui.click(Gui.button(dialog, "OK"));
		// Right after OK the table is empty, and once refilled it holds only s from the two sub
		// folders.
		assertEquals(List.of(), rows());
		run(null);
		assertEquals(List.of("s modified"), rows());
		// This fires the first entry of the first submenu, the profile saved as "p", and the 6
		// rows after it show the original folders opened again.
		new SyncActions.ProfileManagerAction(window.tree, window.getPreferences(), window.getViewState(), window).createMenu().getItem(0).getMenu().getItem(0)
				.notifyListeners(SWT.Selection, new Event());
		run(null);
		assertEquals(6, rows().size());
	}
}
