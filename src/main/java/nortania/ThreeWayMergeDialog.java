/*
 * OK/Cancel dialog for picking left, right and base/merged files plus an encoding for each, with
 * an auto-merge option only in three-way mode. perform is registered for all three file editors
 * and checks the one passed in, and validate also rejects any pair of identical files. On
 * confirmation saveSelections copies the widget values into plain fields, and the getters return
 * only those copies. configureShell creates the file history that configureButtons later adds as a
 * button.
 */
package nortania;

import java.io.File;

import com.syntevo.common.gui.Expander;
import com.syntevo.common.gui.GuiFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

final class ThreeWayMergeDialog extends OkCancelDialog implements EditorAction {
    private static final AppLogger LOGGER = AppLoggers.get("nortania.three-way-merge");
    private final CharsetChooser leftCharsetChooser = new CharsetChooser();
    private final CharsetChooser rightCharsetChooser = new CharsetChooser();
    private final CharsetChooser baseCharsetChooser = new CharsetChooser();

    /**
     * Decides whether the options panel with the auto-merge choice is built.
     */
    private final boolean threeWay;
    /**
     * Preset files for the three fields; all three are null for the blank constructor, which makes
     * the history restore earlier entries.
     */
    private final File leftFile;
    private final File rightFile;
    private final File baseFile;
    private final MergeDialogSettings settings;
    FileChooserField leftPanel;
    FileChooserField rightPanel;
    FileChooserField basePanel;
    private MergeOptionsPanel optionsPanel;
    private FileHistory history;
    /**
     * Snapshots set by saveSelections; they stay null until it runs.
     */
    private File selectedLeft;
    private File selectedRight;
    private File selectedBase;
    private boolean autoMerge;
    private FileEncoding leftCharset;
    private FileEncoding rightCharset;
    private FileEncoding baseCharset;

    public ThreeWayMergeDialog(MergeDialogSettings settings, ShellProvider shellProvider) {
        // Blank variant with no preset files and no options panel.
        this(false, null, null, null, settings, shellProvider);
    }

    public ThreeWayMergeDialog(boolean threeWay, File leftFile, File rightFile, File baseFile, MergeDialogSettings settings, ShellProvider shellProvider) {
        super(SWT.DIALOG_TRIM, "New 3-Way Merge", "Select the files to merge.", shellProvider);
        this.threeWay = threeWay;
        this.leftFile = leftFile;
        this.rightFile = rightFile;
        this.baseFile = baseFile;
        this.settings = settings;
        this.setImage(Images.threeWayMerge());
        this.getOkButton().setText("Merge");
    }

    @Override
    @NotNull
    protected Control createDialogArea(@NotNull Composite composite) {
        Composite panel = GuiFactory.createComposite(composite);
        // One FileChooser is shared by all three fields.
        FileChooser fileChooser = FileChooser.create(null, null, Messages.fileChooserTitle());
        this.leftPanel = this.createPanel("Left File", this.leftFile, fileChooser, panel);
        this.rightPanel = this.createPanel("Right File", this.rightFile, fileChooser, panel);
        this.basePanel = this.createPanel("Base/Merged File", this.baseFile, fileChooser, panel);
        // The options panel exists only in three-way mode; the null check on its control below
        // also selects the layout.
        this.optionsPanel = this.threeWay?new MergeOptionsPanel(true):null;
        Control optionsGroup = this.optionsPanel != null?this.optionsPanel.createControl(panel):null;
        Expander encodingDialogExpander = new Expander("Configure Encoding", panel, this);
        final Composite encodingGroup = this.createEncodingGroup(panel);
        encodingDialogExpander.setContent(encodingGroup);
        // Registers perform for each file editor; it must come after createPanel because it reads
        // the panels' editors.
        this.attachListeners(this.getEditorActionRunner());
        // Every field, chooser and the options panel report changes to the inherited
        // modifyListener.
        this.leftPanel.addChangeListener(super.modifyListener);
        this.rightPanel.addChangeListener(super.modifyListener);
        this.basePanel.addChangeListener(super.modifyListener);
        if(this.optionsPanel != null) {
            this.optionsPanel.addChangeListener(super.modifyListener);
        }

        this.leftCharsetChooser.addChangeListener(super.modifyListener);
        this.rightCharsetChooser.addChangeListener(super.modifyListener);
        this.baseCharsetChooser.addChangeListener(super.modifyListener);
        // Without options, rows 0, 2 and 4 hold the file fields, with browse buttons in column 4.
        // Row 6 holds the encoding expander and the filling row 8 holds the encoding group, each
        // spanning all five columns.
        if(optionsGroup == null) {
            GridBuilder layout = GridBuilder.create(panel);
            layout.addColumn();
            layout.addColumnGap();
            layout.addFillColumn();
            layout.addColumnGap();
            layout.addColumn();
            layout.addRow();
            layout.addRowGap();
            layout.addRow();
            layout.addRowGap();
            layout.addRow();
            layout.addLargeRowGap();
            layout.addRow();
            layout.addRowGap();
            layout.addFillRow();
            layout.add(this.leftPanel.getEditor(), 0, 0);
            layout.add(this.leftPanel.getBrowseButton(), 0, 4);
            layout.add(this.rightPanel.getEditor(), 2, 0);
            layout.add(this.rightPanel.getBrowseButton(), 2, 4);
            layout.add(this.basePanel.getEditor(), 4, 0);
            layout.add(this.basePanel.getBrowseButton(), 4, 4);
            layout.addSpanning(encodingDialogExpander.getControl(), 6, 0, 1, 5);
            layout.addSpanning(encodingGroup, 8, 0, 1, 5);
            return panel;
        } else {
            GridBuilder layout = GridBuilder.create(panel);
            layout.addColumn();
            layout.addColumnGap();
            layout.addFillColumn();
            layout.addColumnGap();
            layout.addColumn();
            layout.addRow();
            layout.addRowGap();
            layout.addRow();
            layout.addRowGap();
            layout.addRow();
            layout.addLargeRowGap();
            layout.addRow();
            layout.addLargeRowGap();
            layout.addRow();
            layout.addRowGap();
            layout.addFillRow();
            layout.add(this.leftPanel.getEditor(), 0, 0);
            layout.add(this.leftPanel.getBrowseButton(), 0, 4);
            layout.add(this.rightPanel.getEditor(), 2, 0);
            layout.add(this.rightPanel.getBrowseButton(), 2, 4);
            layout.add(this.basePanel.getEditor(), 4, 0);
            layout.add(this.basePanel.getBrowseButton(), 4, 4);
            layout.addSpanning(optionsGroup, 6, 0, 1, 3);
            layout.addSpanning(encodingDialogExpander.getControl(), 8, 0, 1, 5);
            layout.addSpanning(encodingGroup, 10, 0, 1, 5);
            return panel;
        }
    }

    @Override
    public void perform(@NotNull Editor editor) throws EditorException {
        if(editor == this.leftPanel.getEditor()) {
            this.checkFile(this.leftPanel, "left");
        } else if(editor == this.rightPanel.getEditor()) {
            this.checkFile(this.rightPanel, "right");
        } else {
            this.checkFile(this.basePanel, "base/merged");
        }

    }

    @Override
    protected void validate() throws EditorException {
        super.validate();
        File leftFile = this.leftPanel.getFile();
        File rightFile = this.rightPanel.getFile();
        File baseFile = this.basePanel.getFile();
        if(FileUtils.isSameFile(leftFile, rightFile, LOGGER)) {
            throw new EditorException("Please select different files.");
        } else if(FileUtils.isSameFile(rightFile, baseFile, LOGGER) || FileUtils.isSameFile(leftFile, baseFile, LOGGER)) {
            throw new EditorException("Please select different files.");
        }
    }

    @Override
    protected void configureShell(@NotNull Shell shell) {
        // The history is created before the base shell setup. restore's flag is true only when no
        // preset file was given.
        this.history = new MergeFileHistory(this, shell);
        super.configureShell(shell);
        this.history.restore(this.settings, this.leftFile == null && this.rightFile == null && this.baseFile == null);
    }

    @Override
    protected void configureButtons(@NotNull ButtonBar buttonBar) {
        // Adds the history button with kind OTHER before the base class adds its own buttons, so
        // history must already be set by configureShell.
        buttonBar.add(this.history.getButton(), ButtonKind.OTHER);
        super.configureButtons(buttonBar);
    }

    @Override
    protected void saveSelections() {
        this.selectedLeft = this.leftPanel.getFile();
        this.selectedRight = this.rightPanel.getFile();
        this.selectedBase = this.basePanel.getFile();
        this.leftCharset = this.leftCharsetChooser.getCharset();
        this.rightCharset = this.rightCharsetChooser.getCharset();
        this.baseCharset = this.baseCharsetChooser.getCharset();
        this.autoMerge = this.optionsPanel != null && this.optionsPanel.isSelected();
        super.saveSelections();
    }

    @NotNull
    public File getLeftFile() {
        return this.selectedLeft;
    }

    @NotNull
    public File getRightFile() {
        return this.selectedRight;
    }

    @NotNull
    public File getBaseFile() {
        return this.selectedBase;
    }

    @NotNull
    public FileEncoding getLeftCharset() {
        return this.leftCharset;
    }

    @NotNull
    public FileEncoding getRightCharset() {
        return this.rightCharset;
    }

    @NotNull
    public FileEncoding getBaseCharset() {
        return this.baseCharset;
    }

    public boolean isAutoMerge() {
        return this.autoMerge;
    }

    /**
     * Grid with an indent column: labels sit in column 1 of rows 0, 3 and 6, and each chooser
     * spans two rows in column 3. A single WidthGroup is given to every aligned row and chooser.
     */
    private Composite createEncodingGroup(Composite parent) {
        Composite panel = GuiFactory.createComposite(parent);
        GridBuilder layout = GridBuilder.create(panel);
        WidthGroup tracker = new WidthGroup();
        layout.addIndentColumn();
        layout.addColumn();
        layout.addColumnGap();
        layout.addColumn();
        layout.addAlignedRow(0, tracker);
        layout.addCompactRow();
        layout.addRowGap();
        layout.addAlignedRow(0, tracker);
        layout.addCompactRow();
        layout.addRowGap();
        layout.addAlignedRow(0, tracker);
        layout.addCompactRow();
        layout.add(Labels.createLabel("Left File Encoding", panel), 0, 1);
        layout.addSpanning(this.leftCharsetChooser.create(tracker, panel), 0, 3, 2, 1);
        layout.add(Labels.createLabel("Right File Encoding", panel), 3, 1);
        layout.addSpanning(this.rightCharsetChooser.create(tracker, panel), 3, 3, 2, 1);
        layout.add(Labels.createLabel("Base/Merged File Encoding", panel), 6, 1);
        layout.addSpanning(this.baseCharsetChooser.create(tracker, panel), 6, 3, 2, 1);
        return panel;
    }

    private void attachListeners(EditorActionRunner actionRunner) {
        actionRunner.run(this.leftPanel.getEditor(), this);
        actionRunner.run(this.rightPanel.getEditor(), this);
        actionRunner.run(this.basePanel.getEditor(), this);
    }

    private FileChooserField createPanel(String title, File file, FileChooser chooser, Composite parent) {
        FileChooserField panel = FileChooserField.create(title, chooser, this.getShellProvider(), parent);
        // Every field is marked mandatory and preset with the given file.
        panel.setMandatory();
        panel.setFile(file);
        return panel;
    }

    /**
     * Checks for a missing selection first and then for a path that is not an existing regular
     * file; a directory, for example, gets the existing-file message with the field name filled
     * in.
     */
    private void checkFile(FileChooserField panel, String name) throws EditorException {
        File file = panel.getFile();
        if(file == null) {
            throw new EditorException("Please choose the " + name + " file.");
        } else if(!file.isFile()) {
            throw new EditorException("Please choose an existing " + name + " file.");
        }
    }
}
