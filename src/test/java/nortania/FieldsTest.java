/*
 * Tests SWT input widgets on a shell of their own: trimming of multi-line text, path completion,
 * file drops, key capture, label colons, button controls and enable groups. Each test builds
 * widgets, drives them with synthetic events from Gui, then checks the text shown or the callbacks
 * that fired. The shell is disposed after each test, taking its widgets with it.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FieldsTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test gets a fresh
     * shell.
     */
    private final Shell shell = Gui.shell();
    @TempDir
    Path dir;

    @AfterEach
    void dispose() {
        shell.dispose();
    }

    private FileChooserField fileField() {
        // Builds a file field whose chooser is created from nulls and whose shell supplier and
        // parent are both the test shell.
        return FileChooserField.create("File", FileChooser.create(null, null, null), () -> shell, shell);
    }

    @Test
    void textValueIsTrimmedPerLineAndSkipsEmptyLines() {
        TextInput input = TextInput.createMultiLine("Text", shell);
        // The lines "  one \t", "" and " two" are trimmed and the empty one is dropped, which
        // gives "one\ntwo".
        input.setText("  one \t\n\n two\r\n");
        assertEquals("one\ntwo", input.getValue());
        // Text made only of whitespace yields "", and getNonEmptyValue turns that into null.
        input.setText(" \t ");
        assertEquals("", input.getValue());
        assertNull(input.getNonEmptyValue());
    }

    @Test
    void completionFillsTheSharedStartOfMatchingEntries() throws Exception {
        // Sets up one folder and two files whose names differ only in the case of their first
        // letter.
        Files.createDirectory(dir.resolve("sources"));
        Files.writeString(dir.resolve("Summary-left.txt"), "");
        Files.writeString(dir.resolve("summary-right.txt"), "");
        FileChooserField field = fileField();
        Text text = ((TextInput) field.getEditor()).getTextField();
        // Ctrl+Space on "so" matches only the folder, so completion fills in its full name and a
        // trailing slash.
        text.setText(dir + "/so");
        Gui.key(text, SWT.CTRL, ' ');
        assertEquals(dir + "/sources/", text.getText());
        // "SU" matches both files, whose names differ in case, and the typed text is left as it
        // is.
        text.setText(dir + "/SU");
        Gui.key(text, SWT.CTRL, ' ');
        assertEquals(dir + "/SU", text.getText(), "no shared start beyond the typed text");
        // When nothing matches, completion leaves the text unchanged.
        text.setText(dir + "/x");
        Gui.key(text, SWT.CTRL, ' ');
        assertEquals(dir + "/x", text.getText());
    }

    @Test
    void dropTakesOneExistingFileOnly() throws Exception {
        File file = Files.writeString(dir.resolve("a.txt"), "").toFile();
        Text text = new Text(shell, SWT.SINGLE);
        // With these flags the target accepts files; the swapped flags further down make it accept
        // a folder.
        TextDropTarget target = new TextDropTarget(text, true, false, null);
        // A folder, two paths at once and a missing path are each refused, so the text stays
        // empty.
        target.drop(Gui.fileDrop(text, dir.toString()));
        target.drop(Gui.fileDrop(text, file.getPath(), file.getPath()));
        target.drop(Gui.fileDrop(text, dir.resolve("missing").toString()));
        assertEquals("", text.getText());
        // Exactly one existing file is accepted, and its path becomes the text.
        target.drop(Gui.fileDrop(text, file.getPath()));
        assertEquals(file.getPath(), text.getText());
        Text directoryText = new Text(shell, SWT.SINGLE);
        new TextDropTarget(directoryText, false, true, null).drop(Gui.fileDrop(directoryText, dir.toString()));
        assertEquals(dir.toString(), directoryText.getText());
    }

    @Test
    void keyFieldCapturesAStrokeAndTellsOnlyRealChanges() {
        SelectionTextField field = new SelectionTextField("Key", shell);
        List<Editor> changes = new ArrayList<>();
        field.addChangeListener(changes::add);
        // Ctrl+Shift+a is shown as "Ctrl+Shift+A" and fires exactly one change, carrying the field
        // itself.
        Gui.key(field.getWidget(), SWT.CTRL | SWT.SHIFT, 'a');
        assertEquals("Ctrl+Shift+A", ((Text) field.getWidget()).getText());
        assertEquals(List.of(field), changes);
        // Pressing the same stroke again changes nothing, so no second change is fired.
        Gui.key(field.getWidget(), SWT.CTRL | SWT.SHIFT, 'a');
        assertEquals(1, changes.size());
        // A key with no modifiers, such as F6, is shown on its own.
        Gui.key(field.getWidget(), 0, SWT.F6);
        assertEquals("F6", ((Text) field.getWidget()).getText());
    }

    @Test
    void labelsAddAColonOnlyWhenAskedAndMissing() {
        // By default no colon is added, and null gives the empty string.
        assertEquals("", Labels.addColon(null));
        assertEquals("Name", Labels.addColon("Name"));
        // Both flags are global static state, so the finally block resets them and later tests see
        // the defaults.
        Labels.setColonSuffix(true);
        Labels.setWrapping(true);
        try {
            assertEquals("Name:", Labels.addColon("Name"));
            assertEquals("Name:", Labels.addColon("Name:"));
            // A blank label gets no colon.
            assertEquals("  ", Labels.addColon("  "));
            // With wrapping on, createLabel gives the label the SWT.WRAP style.
            assertEquals(SWT.WRAP, Labels.createLabel("Name", shell).getStyle() & SWT.WRAP);
        } finally {
            Labels.setColonSuffix(false);
            Labels.setWrapping(false);
        }
    }

    @Test
    void buttonControlRunsAndFollowsItsEnabledState() {
        int[] runs = {0};
        // The count sits in an array because the anonymous class can only capture effectively
        // final locals.
        ButtonControl control = new ButtonControl(Resources.getIndicator(), "Run") {
            @Override
            protected void execute() {
                runs[0]++;
            }
        };
        // The disabled state set before the button exists is applied when the button is created.
        control.setEnabled(false);
        Button button = control.createButton(shell);
        assertFalse(button.getEnabled());
        control.setEnabled(true);
        assertTrue(button.getEnabled());
        assertEquals("Run", button.getToolTipText());
        // A selection event runs execute exactly once.
        button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
        assertEquals(1, runs[0]);
    }

    @Test
    void enableGroupTellsOnlyRealChanges() {
        EnableGroup group = new EnableGroup();
        int[] told = {0};
        group.addListener(() -> told[0]++);
        Button button = new Button(shell, SWT.PUSH);
        // A new button is already enabled, so setting it enabled is no real change and the
        // listener stays silent.
        group.setEnabled(button, true);
        assertEquals(0, told[0]);
        // Disabling it is a real change: the button turns off and the listener is told once.
        group.setEnabled(button, false);
        assertFalse(button.getEnabled());
        assertEquals(1, told[0]);
    }
}
