/*
 * Tests SyncController's two-file preview: marking and moving between differences, ignoring case
 * or whitespace, dropping a file that replaces a side, and loading when one side cannot be read or
 * does not exist. Files load in the background, so waitFor keeps pumping the display until a
 * condition holds or five seconds pass, and then asserts that condition.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreviewTest {
	private final Shell shell = Gui.shell();
	@TempDir
	Path dir;
	private SyncController preview;
	private StyledText left;
	private StyledText right;
	private File leftFile;

	@BeforeEach
	void open() throws IOException {
		System.setProperty("nortania.settings", dir.resolve("settings.properties").toString());
		// The preview runs on the test shell, and both layout callbacks just lay out the shell
		// again.
		preview = new SyncController(shell, new Preferences(), new TaskRunner(() -> shell), () -> shell, shell::layout, shell::layout);
		left = preview.diffPanel.text(true);
		right = preview.diffPanel.text(false);
		leftFile = Files.writeString(dir.resolve("a.java"), "class A {\n int x;\n}\nint y;\n").toFile();
		preview.show(new DiffNode("a", leftFile, Files.writeString(dir.resolve("b"), "class A {\n int X;\n}\nint  y;\n").toFile()));
		// Waits until the right side has loaded, which is only done once its last line is present.
		waitFor(() -> right.getText().endsWith("y;\n"));
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	static void waitFor(BooleanSupplier condition) {
		// readAndDispatch runs the work the background load posts to the UI thread; the loop stops
		// at the condition or after 5000 ms.
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			Gui.DISPLAY.readAndDispatch();
		}
		// Fails the test if the condition never held.
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void comparesAPairGoesFromChangeToChangeAndIgnoresCaseOrWhitespace() {
		assertNull(left.getLineBackground(0));
		assertEquals(1, left.getLineAtOffset(left.getCaretOffset()));
		// Offset 5 of " int X;" is the X itself, so the changed character has its own background.
		assertNotNull(right.getStyleRangeAtOffset(right.getOffsetAtLine(1) + 5).background);
		// The first word of the left text is styled bold.
		assertEquals(SWT.BOLD, left.getStyleRangeAtOffset(0).fontStyle);
		// There is no change before the first one.
		assertFalse(preview.canNavigate(false));
		preview.navigate(true);
		assertEquals(3, right.getLineAtOffset(right.getCaretOffset()));
		preview.getDiffOptions().ignoreWhitespace = true;
		preview.diffPanel.mark();
		assertNull(right.getLineBackground(3));
		assertNotNull(right.getLineBackground(1));
		preview.getDiffOptions().ignoreCase = true;
		preview.diffPanel.mark();
		assertNull(right.getLineBackground(1));
	}

	@Test
	void droppedFileAsksToSaveEditsFirst() throws Exception {
		File other = Files.writeString(dir.resolve("c"), "other\n").toFile();
		Label target = new Label(shell, SWT.NONE);
		// A label is enough as the drop target; the flags send the dropped file to the left side.
		FileOpenCallback drop = new FileOpenCallback(preview, target, true, false, true);
		drop.drop(Gui.fileDrop(target, other.getPath()));
		waitFor(() -> left.getText().equals("other\n"));
		// Cancelling the open task after an edit loads leftFile again without writing the edit
		// into the other file.
		left.replaceTextRange(0, 0, "edit ");
		new OpenFileTask(drop, true, leftFile).cancel();
		waitFor(() -> left.getText().startsWith("class"));
		assertEquals("other\n", Files.readString(other.toPath()));
		// Executing writes the edited text into leftFile, the file shown, before loading the other
		// file.
		left.replaceTextRange(0, 0, "edit ");
		new OpenFileTask(drop, true, other).execute();
		assertTrue(Files.readString(leftFile.toPath()).startsWith("edit class"));
		waitFor(() -> left.getText().equals("other\n"));
	}

	@Test
	void unreadableSideKeepsItsTextAndMissingSideIsEmpty() {
		// A source whose read always fails.
		FileSource unreadable = new FileSource(leftFile, null) {
			@Override
			public List<String> readLines(Progress progress) throws IOException {
				throw new IOException("unreadable");
			}
		};
		// After 300 ms an Escape press and release are posted to close the message the failed read
		// shows, which otherwise holds up the run below.
		Gui.DISPLAY.timerExec(300, () -> {
			Event escape = new Event();
			escape.type = SWT.KeyDown;
			escape.keyCode = SWT.ESC;
			Gui.DISPLAY.post(escape);
			escape.type = SWT.KeyUp;
			Gui.DISPLAY.post(escape);
		});
		// Loads with progress ignored and no cancelling, then applies the result on the UI thread
		// through runInEdt.
		new DiffLoader(preview, unreadable, new FileSource(dir.resolve("none").toFile(), null)).run(fraction -> {
		}, () -> false).runInEdt(() -> shell);
		// The unreadable left side keeps its previous file and text, while the missing right side
		// shows empty text.
		assertEquals(leftFile, preview.getLeftSource().getFile());
		assertTrue(left.getText().startsWith("class"));
		assertEquals("", right.getText());
		// Waits until only the test shell remains and no events are pending.
		waitFor(() -> shell.getDisplay().getShells().length == 1 && !Gui.DISPLAY.readAndDispatch());
	}
}
