/*
 * Builds and opens one merge window: a shell with the controller's toolbar above a MergeView.
 * Whenever the model loads files, show resets the save target to the base file, stores the base
 * text as the last saved text, and loads all three texts into the view. isModified compares the
 * merged text with that saved text. saveTo updates the saved text after a successful write, and
 * confirmClose checks it before the window closes. The merged text is always written in the base
 * file's encoding, even when Save As picks another file.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A merge window: its model, view, state and actions. The merged text is saved to the base file,
 * or to the file last chosen by Save As.
 */
public final class MergeContext {
    private final Application app;
    private final MergeModel model;
    /**
     * The shell is created as a field, before the constructor body runs, so the view and toolbar
     * can be built on it.
     */
    private final Shell shell = new Shell();
    private final MergeState state = new MergeState();
    private final MergeView view;
    private final MergeController controller;
    /**
     * This is set by show to the base file and by saveTo to the last file written successfully.
     */
    private File target;
    /**
     * This is the text last loaded or written. When it is null, isModified reports true.
     */
    private String savedText;

    MergeContext(@NotNull Application app, @NotNull MergeModel model) {
        this.app = app;
        this.model = model;
        shell.setLayout(new GridLayout());
        view = new MergeView(shell, app.getPreferences().getGeneral().getEditingEnabled().get(), app.getPreferences().getDisplay().getTextSettings());
        view.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        controller = new MergeController(model, this, app, new SettingsStore(new MergeSettings(app.getPreferences())), new ThreadManager(),
                new AutoMergeController(view));
        Control toolBar = controller.createToolBar(shell);
        toolBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // moveAbove(null) makes the toolbar the shell's first child, so GridLayout places it above
        // the view even though it was created second.
        toolBar.moveAbove(null);
        controller.installIn(shell);
        // Controller states are recomputed on every change to the view and on every caret move in
        // the merged text.
        view.addChangeListener(controller::updateStates);
        view.getMergedText().addCaretListener(event -> controller.updateStates());
        // Every model load, including reload, goes through show. That replaces the merged text
        // with the base text and clears undo history.
        model.addChangeListener(this::show);
        // Setting doit to false cancels the close.
        shell.addListener(SWT.Close, event -> event.doit = confirmClose());
        // The texts are shown before the window first opens.
        show();
        shell.setSize(1200, 750);
        shell.open();
    }

    public MergeState getState() {
        return state;
    }

    public ShellProvider getShellProvider() {
        return () -> shell;
    }

    public MergeView getView() {
        return view;
    }

    public void addChangeListener(@NotNull ChangeListener listener) {
        view.addChangeListener(listener);
    }

    public boolean isModified() {
        return !view.getMergedText().getText().equals(savedText);
    }

    public void open() {
        // Opens the launcher with this window's controller, parented to this shell.
        new ThreeWayMergeLauncher(controller, app, getShellProvider()).run();
    }

    public void save() {
        saveTo(target);
    }

    public void saveAs() {
        // The chooser starts at the current target. A chosen file is saved at once, and becomes
        // the target only if the write succeeds.
        FileChooser.createOverwrite(null, null, null).choose(target, getShellProvider(), file -> saveTo((File) file));
    }

    public void saveAll() {
        // There is only one merged text, so saving all is a single save.
        save();
    }

    void reload() {
        try {
            // Reads the same files with the same encodings. MergeModel reads all three before
            // changing anything, so a failure leaves both the model and the view as they were.
            model.load(model.getLeftFile(), model.getLeftEncoding(), model.getRightFile(), model.getRightEncoding(), model.getBaseFile(), model.getBaseEncoding());
        } catch (UncheckedIOException e) {
            // The cause is the IOException that MergeModel wrapped.
            Dialogs.showError("Reload", "Could not read the files again.", String.valueOf(e.getCause()), false, getShellProvider());
        }
    }

    private void show() {
        setTarget(model.getBaseFile());
        savedText = model.getBaseText();
        // The merged pane's title is the target path, which at this point is the base file.
        view.setTexts(model.getLeftFile().getPath(), model.getLeftText(), target.getPath(), savedText, model.getRightFile().getPath(), model.getRightText());
    }

    private void setTarget(File file) {
        target = file;
        shell.setText(file.getName() + " - 3-Way Merge");
        view.setMergedTitle(file.getPath());
    }

    private void saveTo(File file) {
        String text = view.getMergedText().getText();
        try {
            // Files.write creates the file or truncates it. The bytes use the base file's charset
            // whatever file is chosen.
            Files.write(file.toPath(), text.getBytes(model.getBaseEncoding().charset()));
            // The target, saved text and states change only after the write succeeds. A failed
            // save leaves isModified true.
            setTarget(file);
            savedText = text;
            controller.updateStates();
        } catch (IOException e) {
            Dialogs.showError("Save", "Could not save " + file + ".", String.valueOf(e.getMessage()), false, getShellProvider());
        }
    }

    private boolean confirmClose() {
        if (!isModified()) {
            return true;
        }
        MessageBox box = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO | SWT.CANCEL);
        box.setText("Close");
        box.setMessage("Save the merged text to " + target + "?");
        // open blocks until the user answers.
        int answer = box.open();
        if (answer == SWT.YES) {
            save();
            // After Yes, the window closes only if the save worked. A failed save shows its error
            // and keeps the window open.
            return !isModified();
        }
        // No closes without saving, and Cancel or any other answer keeps the window open.
        return answer == SWT.NO;
    }
}
