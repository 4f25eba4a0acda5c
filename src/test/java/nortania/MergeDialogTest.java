/*
 * Tests the new 3-way merge dialog that ThreeWayMergeLauncher opens: choosing files, validation
 * messages, merging into an already loaded model, and filling the fields from history or from the
 * current model. A stub Application records every openMerge argument in order and opens no window.
 * Settings go to a file in the temp folder, so history saved by one merge is read back by the next
 * dialog in the same test.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeDialogTest {
    @TempDir
    Path dir;
    private File left;
    private File right;
    private File base;
    private final List<Object> opened = new ArrayList<>();
    private Application app;

    @BeforeEach
    void files() throws Exception {
        // Sends settings, and so the file history, to a file inside this test's temp folder.
        System.setProperty("nortania.settings", dir.resolve("settings.properties").toString());
        left = Files.writeString(dir.resolve("left.txt"), "a\nL\n").toFile();
        right = Files.writeString(dir.resolve("right.txt"), "a\nR\n").toFile();
        base = Files.writeString(dir.resolve("base.txt"), "a\nb\n").toFile();
        app = new Application() {
            @Override
            public MergeContext openMerge(File left, FileEncoding leftEncoding, File right, FileEncoding rightEncoding, File base, FileEncoding baseEncoding) {
                // Records all six arguments in order, so one call adds left, its encoding, right,
                // its encoding, base and its encoding.
                opened.addAll(List.of(left, leftEncoding, right, rightEncoding, base, baseEncoding));
                return null;
            }
        };
    }

    @AfterEach
    void closeDialogs() {
        // Disposes every open shell so that dialogs do not carry over into the next test.
        for (Shell shell : Gui.DISPLAY.getShells()) {
            shell.dispose();
        }
    }

    private Shell open(ModelProvider provider) {
        new ThreeWayMergeLauncher(provider, app, () -> null).run();
        // The newly opened dialog is taken to be the last shell the display lists.
        Shell[] shells = Gui.DISPLAY.getShells();
        return shells[shells.length - 1];
    }

    private static void fill(Shell dialog, File... files) {
        List<Text> texts = Gui.find(dialog, Text.class);
        // Fills the first files.length text fields in widget order and clears a field for null;
        // any later fields keep their text.
        for (int i = 0; i < files.length; i++) {
            texts.get(i).setText(files[i] == null ? "" : files[i].getPath());
        }
    }

    private static String message(Shell dialog) {
        // The first label in the dialog holds the status message.
        return Gui.find(dialog, Label.class).get(0).getText();
    }

    private static ModelProvider providing(MergeModel model) {
        // A provider that offers only a merge model, with no compare or sync model.
        return new ModelProvider() {
            public MergeModel getModel() {
                return model;
            }

            public CompareModel getCompareModel() {
                return null;
            }

            public SyncModel getSyncModel() {
                return null;
            }
        };
    }

    @Test
    void mergeOpensTheChosenFilesWithTheirEncodings() {
        // A null provider means there is no current merge model.
        Shell dialog = open(null);
        assertEquals("New 3-Way Merge", dialog.getText());
        fill(dialog, left, right, base);
        Gui.click(Gui.button(dialog, "Merge"));
        // With nothing else chosen, each file opens with the default charset.
        FileEncoding encoding = new FileEncoding(java.nio.charset.Charset.defaultCharset());
        assertEquals(List.of(left, encoding, right, encoding, base, encoding), opened);
        // A successful merge closes the dialog.
        assertTrue(dialog.isDisposed());
    }

    @Test
    void eachInvalidChoiceShowsItsMessageAndDisablesMerge() {
        Shell dialog = open(null);
        // With every field empty, the first message asks for the left file.
        assertEquals("Please choose the left file.", message(dialog));
        // A missing path and a folder both fail the base check.
        fill(dialog, left, right, dir.resolve("missing.txt").toFile());
        assertEquals("Please choose an existing base/merged file.", message(dialog));
        fill(dialog, left, right, dir.toFile());
        assertEquals("Please choose an existing base/merged file.", message(dialog));
        // The same file chosen twice counts as not different, and so does a path through "./" that
        // leads to right.txt.
        fill(dialog, left, left, base);
        assertEquals("Please select different files.", message(dialog));
        fill(dialog, left, right, new File(dir.toFile(), "./right.txt"));
        assertEquals("Please select different files.", message(dialog));
        // Merge stays disabled while a message shows an error, so the click is skipped and nothing
        // opens.
        assertFalse(Gui.button(dialog, "Merge").getEnabled());
        Gui.click(Gui.button(dialog, "Merge"));
        assertTrue(opened.isEmpty());
        // Valid choices bring back the neutral hint and enable Merge.
        fill(dialog, left, right, base);
        assertEquals("Select the files to merge.", message(dialog));
        assertTrue(Gui.button(dialog, "Merge").getEnabled());
    }

    @Test
    void autoMergeReloadsTheThreeWayModelElseANewMergeOpens() throws Exception {
        MergeModel model = new MergeModel();
        FileEncoding utf8 = new FileEncoding(StandardCharsets.UTF_8);
        // The model is loaded directly, so it becomes the current 3-way merge the dialog can
        // reload.
        model.load(left, utf8, right, utf8, base, utf8);
        File other = Files.writeString(dir.resolve("other.txt"), "x\n").toFile();
        Shell dialog = open(providing(model));
        // The dialog is filled from the current model's files.
        assertEquals(left.getPath(), Gui.find(dialog, Text.class).get(0).getText());
        fill(dialog, other);
        // With auto-merge selected the current model is reloaded with the new left file, and
        // openMerge is never called.
        Gui.click(Gui.button(dialog, "Merge"));
        assertEquals(other, model.getLeftFile());
        assertTrue(opened.isEmpty());

        dialog = open(providing(model));
        // With auto-merge cleared, a new merge opens; its first argument is the left file that
        // came from the reloaded model.
        Gui.button(dialog, "Auto-merge into the current merge").setSelection(false);
        Gui.click(Gui.button(dialog, "Merge"));
        assertEquals(other, opened.get(0));
    }

    @Test
    void historyFillsTheFieldsOnlyWhenNoFileWasGiven() throws Exception {
        Shell dialog = open(null);
        fill(dialog, left, right, base);
        // Merging stores these files in history, so the next dialog with no model shows the last
        // base in its third field and enables History.
        Gui.click(Gui.button(dialog, "Merge"));
        dialog = open(null);
        assertEquals(base.getPath(), Gui.find(dialog, Text.class).get(2).getText());
        assertTrue(Gui.button(dialog, "History").getEnabled());
        dialog.dispose();

        MergeModel model = new MergeModel();
        FileEncoding utf8 = new FileEncoding(StandardCharsets.UTF_8);
        // Left and right are swapped in this model, so a filled first field with right.txt shows
        // the model won over history.
        model.load(right, utf8, left, utf8, base, utf8);
        dialog = open(providing(model));
        assertEquals(right.getPath(), Gui.find(dialog, Text.class).get(0).getText());
    }
}
