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
    private File rightFile;

    @BeforeEach
    void open() throws IOException {
        System.setProperty("nortania.settings", dir.resolve("settings.properties").toString());
        preview = new SyncController(shell, new Preferences(), new TaskRunner(() -> shell, fraction -> {
        }), () -> shell, () -> {
        }, () -> {
        });
        left = preview.diffPanel.text(true);
        right = preview.diffPanel.text(false);
        leftFile = Files.writeString(dir.resolve("a.java"), "class A {\n  int one;\n  int two;\n}\n").toFile();
        rightFile = Files.writeString(dir.resolve("b.java"), "class A {\n  int one;\n  int Two;\n}\nint three;\n").toFile();
    }

    @AfterEach
    void dispose() {
        shell.dispose();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!Gui.DISPLAY.readAndDispatch()) {
                Gui.DISPLAY.timerExec(20, () -> { });
                Gui.DISPLAY.sleep();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private void showPair() {
        preview.show(new DiffNode("a.java", leftFile, rightFile));
        waitFor(() -> right.getText().endsWith("three;\n"));
    }

    @Test
    void comparesAPairAndGoesFromChangeToChange() {
        showPair();
        assertNull(left.getLineBackground(1));
        assertNotNull(left.getLineBackground(2));
        assertNotNull(right.getLineBackground(4));
        assertEquals(2, left.getLineAtOffset(left.getCaretOffset()));
        assertNotNull(right.getStyleRangeAtOffset(right.getOffsetAtLine(2) + 6).background);
        assertEquals(SWT.BOLD, left.getStyleRangeAtOffset(0).fontStyle);
        assertFalse(preview.canNavigate(false));
        preview.navigate(true);
        assertEquals(4, right.getLineAtOffset(right.getCaretOffset()));
    }

    @Test
    void ignoringCaseOrWhitespaceHidesThoseChanges() throws IOException {
        Files.writeString(leftFile.toPath(), "a b\nx\n");
        Files.writeString(rightFile.toPath(), "ab\nX\n");
        preview.show(new DiffNode("a", leftFile, rightFile));
        waitFor(() -> right.getText().startsWith("ab"));
        preview.getDiffOptions().ignoreWhitespace = true;
        preview.diffPanel.mark();
        assertNull(left.getLineBackground(0));
        assertNotNull(left.getLineBackground(1));
        preview.getDiffOptions().ignoreCase = true;
        preview.diffPanel.mark();
        assertNull(left.getLineBackground(1));
    }

    @Test
    void droppedFileAsksToSaveEditsFirst() throws Exception {
        showPair();
        File other = Files.writeString(dir.resolve("c.java"), "other\n").toFile();
        Label target = new Label(shell, SWT.NONE);
        FileOpenCallback drop = new FileOpenCallback(preview, target, true, false, true);
        left.replaceTextRange(0, 0, "// edit\n");
        new OpenFileTask(drop, true, other).cancel();
        waitFor(() -> left.getText().equals("other\n"));
        assertFalse(Files.readString(leftFile.toPath()).contains("edit"));
        left.replaceTextRange(0, 0, "// edit\n");
        new OpenFileTask(drop, true, leftFile).execute();
        assertTrue(Files.readString(other.toPath()).startsWith("// edit"));
        waitFor(() -> left.getText().startsWith("class"));
        drop.drop(Gui.fileDrop(target, other.getPath()));
        waitFor(() -> left.getText().startsWith("// edit"));
    }

    @Test
    void unreadableSideKeepsItsTextAndMissingSideIsEmpty() {
        showPair();
        FileSource failing = new FileSource(rightFile, null) {
            @Override
            public List<String> readLines(Progress progress) throws IOException {
                throw new IOException("unreadable");
            }
        };
        boolean[] answered = new boolean[1];
        Gui.DISPLAY.timerExec(300, () -> {
            Event escape = new Event();
            escape.type = SWT.KeyDown;
            escape.keyCode = SWT.ESC;
            Gui.DISPLAY.post(escape);
            escape.type = SWT.KeyUp;
            Gui.DISPLAY.post(escape);
            answered[0] = true;
        });
        DiffLoader loader = new DiffLoader(preview, failing, new FileSource(dir.resolve("missing").toFile(), null));
        loader.run(fraction -> {
        }, () -> false).runInEdt(() -> shell);
        assertEquals(leftFile, preview.getLeftSource().getFile());
        assertTrue(left.getText().startsWith("class A"));
        assertEquals("", right.getText());
        waitFor(() -> answered[0]);
    }
}
