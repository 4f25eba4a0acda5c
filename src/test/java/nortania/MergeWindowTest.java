package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeWindowTest {
    private static final FileEncoding UTF8 = new FileEncoding(StandardCharsets.UTF_8);
    @TempDir
    Path dir;
    private File base;
    private MergeContext context;
    private Shell window;
    private StyledText merged;

    @BeforeEach
    void open() throws Exception {
        // Keeps settings inside this test's temp folder.
        System.setProperty("nortania.settings", dir.resolve("settings.properties").toString());
        open("a\nB\nc\nd\nE1\nf\ng\nh\n", "a\nb\nc\nd\nE2\nf\nG\nh\n", "a\nb\nc\nd\ne\nf\ng\nh\n");
    }

    private void open(String leftText, String rightText, String baseText) throws Exception {
        File left = Files.writeString(dir.resolve("left.txt"), leftText).toFile();
        File right = Files.writeString(dir.resolve("right.txt"), rightText).toFile();
        base = Files.writeString(dir.resolve("base.txt"), baseText).toFile();
        context = new Application().openMerge(left, UTF8, right, UTF8, base, UTF8);
        window = context.getShellProvider().getShell();
        // In widget order the first styled text is the left side and the second is the merged
        // text.
        merged = Gui.find(window, StyledText.class).get(1);
    }

    @AfterEach
    void close() {
        for (Shell shell : Gui.DISPLAY.getShells()) {
            shell.dispose();
        }
    }

    private void caretAt(int line) {
        // Line numbers start at 0, so caretAt(1) puts the caret on the second line.
        merged.setCaretOffset(merged.getOffsetAtLine(line));
    }

    private boolean enabled(String label) {
        // Throws NullPointerException when no menu item has the label.
        return Gui.menuItem(window.getMenuBar(), label).getEnabled();
    }

    @Test
    void opensOnTheThreeFilesWithMenusAndToolbar() {
        assertEquals("a\nB\nc\nd\nE1\nf\ng\nh\n", Gui.find(window, StyledText.class).get(0).getText());
        assertEquals("a\nb\nc\nd\ne\nf\ng\nh\n", merged.getText());
        // The count of 14 includes separators, because ToolBarAdapter makes each separator a tool
        // item as well.
        assertEquals(14, Gui.find(window, ToolBar.class).get(0).getItemCount());
        // The menu text carries the shortcut after a tab.
        assertEquals("Save All\tCtrl+Shift+S", Gui.menuItem(window.getMenuBar(), "Save All").getText());
    }

    @Test
    void takeReplacesTheChangeAtTheCaretWithThatSide() {
        caretAt(1);
        assertFalse(enabled("Take Right"));
        Gui.select(window, "Take Left");
        caretAt(6);
        Gui.select(window, "Take Left");
        Gui.select(window, "Take Right");
        assertEquals("a\nB\nc\nd\ne\nf\nG\nh\n", merged.getText());
    }

    @Test
    void autoMergeTakesEveryChangeButTheConflicts() throws Exception {
        Gui.select(window, "Auto-Merge Changes");
        assertEquals("a\nB\nc\nd\ne\nf\nG\nh\n", merged.getText());
        // Once the conflict is resolved to E2, a second auto-merge keeps it.
        caretAt(4);
        Gui.select(window, "Take Right");
        Gui.select(window, "Auto-Merge Changes");
        assertEquals("a\nB\nc\nd\nE2\nf\nG\nh\n", merged.getText(), "a resolved conflict stays resolved");

        // Both sides change old to same; matching changes are taken as well.
        open("x\nsame\ny\n", "x\nsame\ny\n", "x\nold\ny\n");
        Gui.select(window, "Auto-Merge Changes");
        assertEquals("x\nsame\ny\n", merged.getText(), "a change both sides made alike is no conflict");
    }

    @Test
    void saveWritesTheBaseFileAndSaveAllFollowsModifiedAndBusy() throws Exception {
        // An unmodified merge cannot be saved.
        assertFalse(enabled("Save All"));
        caretAt(1);
        Gui.select(window, "Take Left");
        assertTrue(enabled("Save All"));
        // Busy state disables Save All even when there are changes to save.
        context.getState().setBusy(true);
        assertFalse(enabled("Save All"));
        context.getState().setBusy(false);
        Gui.select(window, "Save All");
        // The merged text is written into the base file.
        assertEquals("a\nB\nc\nd\ne\nf\ng\nh\n", Files.readString(base.toPath()));
        // After saving nothing is modified, so Save All turns off again.
        assertFalse(enabled("Save All"));
    }

    @Test
    void undoRedoAndReload() {
        caretAt(1);
        Gui.select(window, "Take Left");
        Gui.select(window, "Undo");
        assertEquals("a\nb\nc\nd\ne\nf\ng\nh\n", merged.getText());
        Gui.select(window, "Redo");
        assertEquals("a\nB\nc\nd\ne\nf\ng\nh\n", merged.getText());
        // Reload brings back base's text and clears the undo history.
        Gui.select(window, "Reload Files");
        assertEquals("a\nb\nc\nd\ne\nf\ng\nh\n", merged.getText());
        assertFalse(enabled("Undo"));
        // A single keystroke in the merged text can be undone, and undoing it restores the
        // reloaded text.
        Gui.key(merged, 0, 'x');
        assertTrue(enabled("Undo"), "the first keystroke can be undone");
        Gui.select(window, "Undo");
        assertEquals("a\nb\nc\nd\ne\nf\ng\nh\n", merged.getText());
    }

    @Test
    void navigationVisitsEachChangeInTurn() {
        Gui.select(window, "Next Difference");
        assertEquals(1, merged.getLineAtOffset(merged.getCaretOffset()));
        Gui.select(window, "Next Difference");
        Gui.select(window, "Next Difference");
        assertEquals(6, merged.getLineAtOffset(merged.getCaretOffset()));
        assertFalse(enabled("Next Difference"));
        Gui.select(window, "Previous Difference");
        assertEquals(4, merged.getLineAtOffset(merged.getCaretOffset()));
    }

    @Test
    void layoutHidesAPaneAndIgnoringWhitespaceHidesWhitespaceChanges() throws Exception {
        // This layout hides the pane of the third styled text and shows a check mark on its menu
        // item.
        Gui.select(window, "Left, Merged");
        assertFalse(Gui.find(window, StyledText.class).get(2).getParent().getVisible());
        assertTrue(Gui.menuItem(window.getMenuBar(), "Left, Merged").getSelection());

        // Left differs only in leading spaces, so Take Left is enabled until whitespace is
        // ignored.
        open("a\n  b\n", "a\nb\n", "a\nb\n");
        caretAt(1);
        assertTrue(enabled("Take Left"));
        Gui.select(window, "Ignore Whitespace");
        assertFalse(enabled("Take Left"));
    }

    @Test
    void openPrefillsTheDialogUnlessTheWindowIsBusy() {
        // Open fills the dialog with the window's files, the base in the third field.
        Gui.select(window, "Open...");
        Shell dialog = window.getShells()[0];
        assertEquals(base.getPath(), Gui.find(dialog, Text.class).get(2).getText());
        dialog.dispose();
        // While the window is busy, Open shows all three fields empty.
        context.getState().setBusy(true);
        Gui.select(window, "Open...");
        dialog = window.getShells()[0];
        assertEquals(List.of("", "", ""), Gui.find(dialog, Text.class).stream().map(Text::getText).toList());
    }
}
