package nortania;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * A path in a text field, with a browse button that picks it by dialog; the field's value is the
 * chosen file.
 */
public abstract class FileChooserBase {
    private final TextFieldBase editor;
    private final boolean includeFiles;
    private final Button browseButton;

    protected FileChooserBase(@NotNull TextFieldBase editor, @NotNull ShellProvider shellProvider, boolean includeFiles, @NotNull Composite parent) {
        this.editor = editor;
        this.includeFiles = includeFiles;
        browseButton = new Button(parent, SWT.PUSH);
        browseButton.setText("...");
        // The dialog starts from the current file, null when the field is empty; a chosen file
        // replaces the field's text.
        browseButton.addSelectionListener(SelectionListener.widgetSelectedAdapter(
                event -> chooseFile(getFile(), shellProvider, file -> setFile((File) file))));
    }

    protected abstract void chooseFile(File file, @NotNull ShellProvider shellProvider, @NotNull FileConsumer consumer);

    public TextFieldBase getEditor() {
        return editor;
    }

    public Button getBrowseButton() {
        return browseButton;
    }

    public File getFile() {
        String path = editor.getNonEmptyValue();
        // No value from the editor means no file rather than a File for an empty path.
        return path == null ? null : new File(path);
    }

    public void setFile(File file) {
        // Null clears the field to empty text.
        editor.setText(file == null ? "" : file.getPath());
    }

    public void setMandatory() {
        editor.setMandatory();
    }

    public void addChangeListener(@NotNull EditorChangeListener listener) {
        editor.addChangeListener(listener);
    }

    /**
     * For a typed path, the entries of the folder it names or ends in: folders with a trailing
     * separator, and files unless only folders are chosen here.
     */
    public Function<String, List<String>> getCompletionSource() {
        return typed -> {
            // A trailing separator means the typed text is the folder itself; otherwise its parent
            // is listed, e.g. "/home/u/do" lists "/home/u".
            File directory = typed.endsWith(File.separator) ? new File(typed) : new File(typed).getParentFile();
            File[] children = directory == null ? null : directory.listFiles();
            // No parent, a missing folder or one that cannot be listed gives no suggestions.
            if (children == null) {
                return List.of();
            }
            return Arrays.stream(children)
                    .filter(child -> includeFiles || child.isDirectory())
                    .map(child -> new File(directory.getPath(), child.getName()).getPath() + (child.isDirectory() ? File.separator : ""))
                    .sorted()
                    .toList();
        };
    }
}
