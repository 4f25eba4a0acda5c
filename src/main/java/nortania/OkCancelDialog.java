/*
 * Builds a modal SWT dialog in open: a shell over the owner's shell, then a message label, the
 * subclass's area and the buttons. Validation runs each editor action registered through
 * getEditorActionRunner in order. Subclasses fire modifyListener from their editors to trigger it
 * again. OK runs confirm, which keeps the selections, disposes the shell and only then calls the
 * callback, so the callback reads values after the widgets are gone.
 */
package nortania;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A modal dialog with a prompt, the subclass's fields and OK and Cancel. The fields are validated
 * on every change; while a check fails its message replaces the prompt and OK is disabled.
 */
public abstract class OkCancelDialog {
    private final int style;
    private final String title;
    private final String prompt;
    private final ShellProvider owner;
    /**
     * Editor and check pairs in registration order; validate runs them in that order, so the first
     * failing check's message is the one shown, and a pair added twice runs twice.
     */
    private final List<Map.Entry<Editor, EditorAction>> editorActions = new ArrayList<>();
    private final ActionBase okButton = new ActionBase() {
        @Override
        protected void execute() {
            confirm();
        }
    };
    /**
     * Subclasses attach this to their editors; any change reruns every registered check, not only
     * the changed editor's, and the editor argument is ignored.
     */
    protected final EditorChangeListener modifyListener = editor -> revalidate();
    private Image image;
    private Shell shell;
    private Label message;
    private DialogCallback callback;

    protected OkCancelDialog(int style, @NotNull String title, @NotNull String prompt, @NotNull ShellProvider owner) {
        this.style = style;
        this.title = title;
        this.prompt = prompt;
        this.owner = owner;
        okButton.setText("OK");
    }

    protected abstract org.eclipse.swt.widgets.Control createDialogArea(@NotNull Composite parent);

    protected void configureShell(@NotNull Shell shell) {
        shell.setText(title);
        shell.setImage(image);
        shell.setLayout(new GridLayout());
        // Created before the dialog area because revalidate writes into it; the width hint of 360
        // makes long messages wrap instead of widening the dialog.
        message = new Label(shell, SWT.WRAP);
        GridData messageData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        messageData.widthHint = 360;
        message.setLayoutData(messageData);
        createDialogArea(shell).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        ButtonBar buttons = new ButtonBar(shell);
        configureButtons(buttons);
    }

    protected void configureButtons(@NotNull ButtonBar buttons) {
        buttons.add(okButton, ButtonKind.OK);
        ActionBase cancel = new ActionBase() {
            @Override
            protected void execute() {
                // Closing from Cancel skips confirm, so neither saveSelections nor the callback
                // runs.
                shell.close();
            }
        };
        cancel.setText("Cancel");
        buttons.add(cancel, ButtonKind.CANCEL);
    }

    /**
     * Stops at the first action that throws; with no registered pairs the base version passes, so
     * OK stays enabled.
     */
    protected void validate() throws EditorException {
        for (Map.Entry<Editor, EditorAction> entry : editorActions) {
            entry.getValue().perform(entry.getKey());
        }
    }

    /**
     * Called on OK, before the widgets are disposed, to keep what the caller reads afterwards.
     */
    protected void saveSelections() {
    }

    public EditorActionRunner getEditorActionRunner() {
        // Only records the pair; the action is performed later by validate, once on open and again
        // after each change.
        return (editor, action) -> editorActions.add(new SimpleEntry<>(editor, action));
    }

    public ActionBase getOkButton() {
        return okButton;
    }

    /**
     * The dialog's own shell, so that the dialogs it opens are modal to it.
     */
    public ShellProvider getShellProvider() {
        // The lambda reads the field when called, so before open it yields null and afterwards the
        // dialog's current shell.
        return () -> shell;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Shows the dialog and returns; the callback runs once OK closes it.
     */
    public void open(@NotNull DialogCallback callback) {
        this.callback = callback;
        Shell parent = owner.getShell();
        // Without an owner shell the dialog becomes a top-level shell; in both cases the
        // subclass's style bits are combined with application modality and resizing.
        shell = parent != null ? new Shell(parent, style | SWT.APPLICATION_MODAL | SWT.RESIZE) : new Shell(style | SWT.APPLICATION_MODAL | SWT.RESIZE);
        configureShell(shell);
        // Validated before pack, so the size is computed with the prompt or the error message
        // already in the label.
        revalidate();
        shell.pack();
        shell.open();
    }

    private void revalidate() {
        try {
            validate();
            message.setText(prompt);
            okButton.setEnabled(true);
        } catch (EditorException e) {
            // A failing check's message takes the prompt's place until a later change passes all
            // checks again.
            message.setText(e.getMessage());
            okButton.setEnabled(false);
        }
    }

    private void confirm() {
        // Must come before dispose: once the shell is disposed its widgets can no longer be read,
        // and the callback relies on the saved values.
        saveSelections();
        shell.dispose();
        callback.merge();
    }
}
