package nortania;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.AbstractDelta;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

/**
 * The preview of one file pair: both files side by side, editable, with their changed lines and
 * characters marked and keywords coloured; another pair is shown once unsaved edits are saved or
 * discarded.
 */
public final class SyncController {
    private static final Color CHANGED = new Color(255, 240, 200);
    private static final Color CHANGED_CHARACTERS = new Color(255, 195, 120);
    private static final Color KEYWORD = new Color(0, 0, 160);

    interface Refresher {
        void refresh();
    }

    final Composite view;
    final Label leftTitle;
    final Label rightTitle;
    final DiffPanel diffPanel;
    final Refresher refresher;
    final Runnable onFinished;
    final ShellProvider context;
    final TaskRunner jobRunner;
    private final Preferences preferences;
    private final DiffOptions options = new DiffOptions();
    FileSource leftFile = new FileSource(null, null);
    FileSource rightFile = new FileSource(null, null);
    private FileSource nextLeft;
    private FileSource nextRight;
    private DiffNode node;
    private NodeUpdater updater;
    private OpenCompareAction compare;
    private Syntax syntax;
    private Font font;

    /**
     * @param refresher   shows the new state of a saved pair
     * @param onFinished  runs whenever what the preview's actions act on may have changed
     */
    public SyncController(@NotNull Composite parent, @NotNull Preferences preferences, @NotNull TaskRunner jobRunner, @NotNull ShellProvider context,
                          @NotNull Refresher refresher, @NotNull Runnable onFinished) {
        this.preferences = preferences;
        this.jobRunner = jobRunner;
        this.context = context;
        this.refresher = refresher;
        this.onFinished = onFinished;
        view = new Composite(parent, SWT.NONE);
        view.setLayout(new GridLayout(2, true));
        leftTitle = createHeader(true);
        rightTitle = createHeader(false);
        diffPanel = new DiffPanel();
        view.addDisposeListener(event -> setFont(null));
        setFont(preferences.getDisplay().getTextSettings().getFont());
    }

    /**
     * Shows the pair of the node, asking first whether to save unsaved edits.
     */
    public void show(@NotNull DiffNode next) {
        applySource(new FileSource(next.left, leftFile), true);
        applySource(new FileSource(next.right, rightFile), false);
        openSource(nextLeft, next, node != null ? node : next, new CancellableTask() {
        });
    }

    FileSource getLeftSource() {
        return leftFile;
    }

    FileSource getRightSource() {
        return rightFile;
    }

    DiffOptions getDiffOptions() {
        return options;
    }

    void updateTitle(@NotNull Label title, @NotNull FileSource source) {
        title.setText(source.getFile() != null ? source.getFile().getPath() : "");
    }

    boolean hasUnsavedChanges(boolean left) {
        try {
            return !diffPanel.text(left).getText().equals((left ? leftFile : rightFile).readText());
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Shows the file on one side; the other side keeps its text.
     */
    void loadFile(@NotNull java.io.File file, boolean left) {
        new CompareAction(this, left ? new FileSource(file, leftFile) : leftFile, left ? rightFile : new FileSource(file, rightFile)).run();
    }

    /**
     * Sets the source that the next opening shows on one side.
     */
    void applySource(@NotNull FileSource source, boolean left) {
        if (left) {
            nextLeft = source;
        } else {
            nextRight = source;
        }
    }

    /**
     * Shows the applied sources; with unsaved edits the user saves them, discards them or stays.
     */
    void openSource(@NotNull FileSource source, @NotNull NodeLocator locator, @NotNull NodeUpdater updater, @NotNull CancellableTask callback) {
        this.updater = updater;
        node = (DiffNode) locator;
        compare = new OpenCompareAction(node, this, context);
        CancellableTask load = new CompareAction(this, nextLeft, nextRight);
        if (hasUnsavedChanges(true) || hasUnsavedChanges(false)) {
            new ConfirmationDialog(Messages.getOpenTitle(), "Do you want to save your changes?", "Press " + Messages.abortKey() + " to abort.", "Save",
                    "Discard", true, true, context).show(new NavigationTask(this, load));
        } else {
            load.run();
        }
        callback.run();
    }

    /**
     * Saves both sides, then shows the saved pair's new state, then runs the task.
     */
    void saveAndRun(@NotNull CancellableTask task) {
        runWhenSaved(true, true, new ForwardingTask(this, new SaveAndRunTask(this, updater, task)));
    }

    /**
     * Saves one side if asked to and it has unsaved edits, then runs the task; a failed save
     * cancels it.
     */
    void runWhenSaved(boolean left, boolean save, @NotNull CancellableTask task) {
        if (save && hasUnsavedChanges(left)) {
            try {
                Files.writeString((left ? leftFile : rightFile).getFile().toPath(), diffPanel.text(left).getText(), Charset.defaultCharset());
            } catch (IOException e) {
                ErrorReporter.report(e, context);
                task.cancel();
                return;
            }
        }
        task.run();
    }

    boolean canNavigate(boolean next) {
        return diffPanel.findChange(next) != null;
    }

    void navigate(boolean next) {
        AbstractDelta<String> change = diffPanel.findChange(next);
        if (change != null) {
            diffPanel.select(change);
        }
    }

    Syntax getSyntax() {
        return syntax;
    }

    void setSyntax(Syntax syntax) {
        this.syntax = syntax;
        diffPanel.mark();
    }

    FontData getFont() {
        return diffPanel.left.getFont().getFontData()[0];
    }

    void setFont(FontData fontData) {
        Font old = font;
        font = fontData == null ? null : new Font(view.getDisplay(), fontData);
        if (!view.isDisposed()) {
            Stream.of(diffPanel.left, diffPanel.right).forEach(text -> text.setFont(font));
        }
        if (old != null) {
            old.dispose();
        }
    }

    private Label createHeader(boolean left) {
        Composite header = new Composite(view, SWT.NONE);
        header.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = layout.marginHeight = 0;
        header.setLayout(layout);
        Label title = new Label(header, SWT.NONE);
        title.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        new ButtonControl(Resources.blank(), "Compare with another file") {
            @Override
            protected void execute() {
                FileSource current = left ? leftFile : rightFile;
                FileChooser.create(null, null, null).choose(current.getFile(), context, new FileChooserConsumer(SyncController.this, current, left, node, node,
                        new CancellableTask() {
                        }));
            }
        }.createButton(header).setText("...");
        return title;
    }

    /**
     * The two texts, their differences and their marks.
     */
    final class DiffPanel {
        private final StyledText left = createText(true);
        private final StyledText right = createText(false);
        private List<AbstractDelta<String>> changes = List.of();
        private boolean markCharacters;

        record Document(@NotNull StyledText text) {
            LineList getLines() {
                return new LineList(text);
            }
        }

        Document getLeftDocument() {
            return new Document(left);
        }

        Document getRightDocument() {
            return new Document(right);
        }

        StyledText text(boolean isLeft) {
            return isLeft ? left : right;
        }

        void setContent(@NotNull List<String> leftLines, @NotNull List<String> rightLines, @NotNull DiffGranularity leftGranularity,
                        @NotNull DiffGranularity rightGranularity, @NotNull InitialPosition position, boolean editable, String leftName, String rightName,
                        Object leftEncoding, Object rightEncoding) {
            markCharacters = leftGranularity == DiffGranularity.CHARACTERS;
            syntax = Syntax.find(leftName != null ? leftName : rightName != null ? rightName : "", preferences);
            left.setText(String.join("\n", leftLines));
            right.setText(String.join("\n", rightLines));
            Stream.of(left, right).forEach(text -> text.setEditable(editable));
            if (position == InitialPosition.TO_FIRST_CHANGE && !changes.isEmpty()) {
                select(changes.get(0));
            }
            onFinished.run();
        }

        /**
         * Finds the changed lines again, and within changed lines the changed characters.
         */
        void mark() {
            List<String> leftLines = lines(left);
            List<String> rightLines = lines(right);
            changes = DiffUtils.diff(leftLines, rightLines, (a, b) -> options.normalize(a).equals(options.normalize(b))).getDeltas();
            List<int[]> leftRanges = new ArrayList<>();
            List<int[]> rightRanges = new ArrayList<>();
            Stream.of(left, right).forEach(text -> text.setLineBackground(0, text.getLineCount(), null));
            for (AbstractDelta<String> change : changes) {
                int leftLine = change.getSource().getPosition();
                int rightLine = change.getTarget().getPosition();
                left.setLineBackground(leftLine, change.getSource().size(), CHANGED);
                right.setLineBackground(rightLine, change.getTarget().size(), CHANGED);
                for (int i = 0; markCharacters && i < Math.min(change.getSource().size(), change.getTarget().size()); i++) {
                    for (AbstractDelta<Character> characters : DiffUtils.diff(characters(leftLines.get(leftLine + i)), characters(rightLines.get(rightLine + i))).getDeltas()) {
                        leftRanges.add(new int[] {left.getOffsetAtLine(leftLine + i) + characters.getSource().getPosition(), characters.getSource().size()});
                        rightRanges.add(new int[] {right.getOffsetAtLine(rightLine + i) + characters.getTarget().getPosition(), characters.getTarget().size()});
                    }
                }
            }
            style(left, leftRanges);
            style(right, rightRanges);
        }

        AbstractDelta<String> findChange(boolean next) {
            int line = left.getLineAtOffset(left.getCaretOffset());
            Stream<AbstractDelta<String>> candidates = changes.stream().filter(change -> next ? change.getSource().getPosition() > line : change.getSource().getPosition() < line);
            return next ? candidates.findFirst().orElse(null) : candidates.reduce((first, second) -> second).orElse(null);
        }

        void select(@NotNull AbstractDelta<String> change) {
            show(left, change.getSource().getPosition());
            show(right, change.getTarget().getPosition());
            onFinished.run();
        }

        private void show(StyledText text, int line) {
            int shown = Math.min(line, text.getLineCount() - 1);
            text.setSelection(text.getOffsetAtLine(shown));
            text.setTopIndex(Math.max(0, shown - 3));
        }

        private StyledText createText(boolean isLeft) {
            StyledText text = new StyledText(view, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
            text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            text.addModifyListener(event -> mark());
            text.addCaretListener(event -> onFinished.run());
            new FileOpenCallback(SyncController.this, text, true, false, isLeft);
            Menu menu = new Menu(text);
            MenuItem item = new MenuItem(menu, SWT.PUSH);
            item.setText("Compare in New Window");
            menu.addListener(SWT.Show, event -> item.setEnabled(compare != null && compare.isEnabled()));
            item.addListener(SWT.Selection, event -> compare.run());
            text.setMenu(menu);
            return text;
        }

        /**
         * Colours the keywords of the syntax and marks the changed characters.
         */
        private void style(StyledText text, List<int[]> changed) {
            String content = text.getText();
            byte[] kinds = new byte[content.length()];
            if (syntax != null) {
                Matcher keyword = syntax.keywords().matcher(content);
                while (keyword.find()) {
                    Arrays.fill(kinds, keyword.start(), keyword.end(), (byte) 1);
                }
            }
            changed.forEach(range -> IntStream.range(range[0], range[0] + range[1]).forEach(i -> kinds[i] |= 2));
            List<StyleRange> ranges = new ArrayList<>();
            for (int start = 0, end; start < kinds.length; start = end) {
                end = start + 1;
                while (end < kinds.length && kinds[end] == kinds[start]) {
                    end++;
                }
                if (kinds[start] != 0) {
                    boolean isKeyword = (kinds[start] & 1) != 0;
                    ranges.add(new StyleRange(start, end - start, isKeyword ? KEYWORD : null, (kinds[start] & 2) != 0 ? CHANGED_CHARACTERS : null,
                            isKeyword ? SWT.BOLD : SWT.NORMAL));
                }
            }
            text.setStyleRanges(ranges.toArray(new StyleRange[0]));
        }

        private static List<String> lines(StyledText text) {
            return IntStream.range(0, text.getLineCount()).mapToObj(text::getLine).toList();
        }

        private static List<Character> characters(String line) {
            return line.chars().mapToObj(c -> (char) c).toList();
        }
    }
}
