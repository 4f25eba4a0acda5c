/*
 * Shows three StyledText panes arranged by PaneLayout according to the current MergeLayout. The
 * left and right panes are read-only, and the merged pane is editable when allowed. refresh diffs
 * the merged lines against each side and against the stored base text, then colours the changed
 * lines. It keeps the change lists that take, autoMerge, navigate and getChangeLines read, so
 * those are only as current as the last refresh. Each edit of the merged text is recorded as its
 * inverse for undo and redo, except the text set while loading, and each edit notifies listeners.
 */
package nortania;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.AbstractDelta;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.jetbrains.annotations.NotNull;

/**
 * The left, merged and right texts of a merge window. The merged text starts as the base file;
 * the changes of each side are the line differences from the merged text to that side, and where
 * both sides change lines that the merged text still has as in the base, they conflict.
 */
public final class MergeView {
    /**
     * These colours are static, so every view shares them. A merged line touched by both sides
     * with different results uses CONFLICT.
     */
    private static final Color LEFT = new Color(210, 225, 255);
    private static final Color RIGHT = new Color(210, 245, 210);
    private static final Color CONFLICT = new Color(255, 205, 205);

    /**
     * Replacing length characters at start with text undoes the recorded change, and replaying it
     * records the opposite edit.
     */
    private record Edit(int start, int length, String text) {
    }

    private final Composite composite;
    /**
     * Index 0 is left, 1 is merged and 2 is right, matching the createPane calls.
     */
    private final Composite[] panes = new Composite[3];
    private final Label[] titles = new Label[3];
    private final StyledText left;
    private final StyledText merged;
    private final StyledText right;
    /**
     * Both stacks push and pop at the front, so the newest edit is replayed first.
     */
    private final Deque<Edit> undoEdits = new ArrayDeque<>();
    private final Deque<Edit> redoEdits = new ArrayDeque<>();
    private final List<ChangeListener> listeners = new ArrayList<>();
    private MergeLayout layout = MergeLayout.LEFT_MERGE_RIGHT;
    private boolean ignoreWhitespace;
    private boolean synchronizeScrolling;
    private boolean undoing;
    private boolean redoing;
    private boolean loading;
    /**
     * This is the base text as loaded. It is compared against the merged text to find regions
     * already edited there.
     */
    private String baseText = "";
    /**
     * Each delta's source range is in merged lines and its target lines are the side's. The lists
     * stay empty until the first refresh.
     */
    private List<AbstractDelta<String>> leftChanges = List.of();
    private List<AbstractDelta<String>> rightChanges = List.of();
    /**
     * This holds the regions where the merged text no longer matches the base, and autoMerge never
     * overwrites them.
     */
    private List<AbstractDelta<String>> baseChanges = List.of();
    /**
     * The view owns this font and disposes it when it is replaced or when the composite is
     * disposed.
     */
    private Font font;

    MergeView(@NotNull Composite parent, boolean editable, @NotNull TextSettings textSettings) {
        composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new PaneLayout());
        left = createPane(0, SWT.READ_ONLY);
        merged = createPane(1, editable ? SWT.NONE : SWT.READ_ONLY);
        right = createPane(2, SWT.READ_ONLY);
        merged.addExtendedModifyListener(event -> {
            // event.length is the length of the inserted text and replacedText is what it removed,
            // so the Edit is the inverse. Example: typing x at offset 5 gives Edit(5, 1, ""), and
            // replaying that deletes the x.
            record(new Edit(event.start, event.length, event.replacedText));
            // Listeners are notified on every merged change, including loading, undo and redo.
            listeners.forEach(ChangeListener::changed);
        });
        for (StyledText text : texts().toList()) {
            text.addListener(SWT.Paint, event -> {
                if (synchronizeScrolling) {
                    // Whichever pane paints pushes its top line onto the others. setTopIndex is
                    // called only where the values differ, so panes that already match are left
                    // alone.
                    texts().filter(other -> other.getTopIndex() != text.getTopIndex()).forEach(other -> other.setTopIndex(text.getTopIndex()));
                }
            });
        }
        // The composite is already disposed at this point, so setFont only disposes the owned
        // font.
        composite.addDisposeListener(event -> setFont(null));
        setFont(textSettings.getFont());
    }

    public Composite getControl() {
        return composite;
    }

    StyledText getMergedText() {
        return merged;
    }

    void addChangeListener(@NotNull ChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Shows new files; the merged text starts as the base text, with nothing to undo.
     */
    void setTexts(@NotNull String leftTitle, @NotNull String leftText, @NotNull String baseTitle, @NotNull String baseText,
                  @NotNull String rightTitle, @NotNull String rightText) {
        titles[0].setText(leftTitle);
        titles[1].setText(baseTitle);
        titles[2].setText(rightTitle);
        left.setText(leftText);
        right.setText(rightText);
        this.baseText = baseText;
        // A new file set starts with no undo or redo history.
        undoEdits.clear();
        redoEdits.clear();
        // The loading flag keeps the base text out of the undo stack, but listeners are still
        // notified. The change lists are not recomputed here.
        loading = true;
        merged.setText(baseText);
        loading = false;
        composite.layout(true, true);
    }

    void setMergedTitle(@NotNull String title) {
        titles[1].setText(title);
        // The pane is laid out again so the new title's width takes effect.
        panes[1].layout();
    }

    public void refresh() {
        // The merged lines are the source of every diff, so each change position is a line index
        // in the merged text.
        List<String> lines = lines(merged);
        BiPredicate<String, String> equal = ignoreWhitespace
                ? (a, b) -> a.replaceAll("\\s+", "").equals(b.replaceAll("\\s+", ""))
                : String::equals;
        leftChanges = DiffUtils.diff(lines, lines(left), equal).getDeltas();
        rightChanges = DiffUtils.diff(lines, lines(right), equal).getDeltas();
        // The limit of -1 keeps trailing empty strings. Text ending in a newline therefore gets a
        // final empty line, as StyledText counts it.
        baseChanges = DiffUtils.diff(lines, List.of(baseText.split("\\R", -1)), equal).getDeltas();
        // All backgrounds are cleared first, so lines that are no longer changed lose their
        // colour.
        texts().forEach(text -> text.setLineBackground(0, text.getLineCount(), null));
        for (AbstractDelta<String> change : leftChanges) {
            left.setLineBackground(change.getTarget().getPosition(), change.getTarget().size(), LEFT);
            // A pure insertion has a source size of 0 and colours no merged line.
            merged.setLineBackground(change.getSource().getPosition(), change.getSource().size(), isConflict(change, rightChanges) ? CONFLICT : LEFT);
        }
        for (AbstractDelta<String> change : rightChanges) {
            right.setLineBackground(change.getTarget().getPosition(), change.getTarget().size(), RIGHT);
            // The right side is coloured after the left. A line both sides changed alike therefore
            // ends up RIGHT, and a differing one is CONFLICT in both passes.
            merged.setLineBackground(change.getSource().getPosition(), change.getSource().size(), isConflict(change, leftChanges) ? CONFLICT : RIGHT);
        }
    }

    boolean canTake(boolean fromLeft) {
        return changeAtCaret(fromLeft ? leftChanges : rightChanges) != null;
    }

    void take(boolean fromLeft) {
        AbstractDelta<String> change = changeAtCaret(fromLeft ? leftChanges : rightChanges);
        if (change != null) {
            // Only the change covering the caret line is applied, through the same path autoMerge
            // uses.
            apply(List.of(change));
        }
    }

    /**
     * Takes every change of one side that the other side does not change and that is not yet
     * resolved in the merged text; a change both sides made alike is taken once.
     */
    void autoMerge() {
        // All chosen changes are collected first and then applied as one replacement, which gives
        // a single undo step.
        List<AbstractDelta<String>> changes = new ArrayList<>();
        for (AbstractDelta<String> change : leftChanges) {
            // The same change means a right change with an equal source range and equal resulting
            // lines.
            AbstractDelta<String> same = rightChanges.stream().filter(other -> other.getSource().equals(change.getSource())
                    && other.getTarget().getLines().equals(change.getTarget().getLines())).findFirst().orElse(null);
            // A left change is taken only if it touches no region already edited in the merged
            // text, and the right side either made the same change or changed nothing touching it.
            if (!overlaps(change, baseChanges) && (same != null || !overlaps(change, rightChanges))) {
                changes.add(change);
            }
        }
        // Right changes also have to avoid every left change, so a change both sides made alike
        // touches its left twin and is taken only once, through the left loop.
        rightChanges.stream().filter(change -> !overlaps(change, baseChanges) && !overlaps(change, leftChanges)).forEach(changes::add);
        apply(changes);
    }

    boolean canNavigate(boolean next) {
        return findChange(next) != null;
    }

    /**
     * Selects the next or previous change of either side in the merged text and shows the
     * matching lines of both sides.
     */
    void navigate(boolean next) {
        AbstractDelta<String> change = findChange(next);
        if (change == null) {
            return;
        }
        // For an insertion, this is the merged line the inserted lines would go before.
        int line = change.getSource().getPosition();
        merged.setSelection(merged.getOffsetAtLine(line));
        // Three lines of context are kept above the change when the text has them.
        merged.setTopIndex(Math.max(0, line - 3));
        // The pane of each side change touching the found change scrolls to that change's position
        // in its own text.
        for (AbstractDelta<String> side : Stream.concat(leftChanges.stream(), rightChanges.stream()).filter(other -> overlaps(other, List.of(change))).toList()) {
            (leftChanges.contains(side) ? left : right).setTopIndex(Math.max(0, side.getTarget().getPosition() - 3));
        }
    }

    List<Integer> getChangeLines() {
        // These are the distinct starting merged lines of all side changes, in ascending order.
        return Stream.concat(leftChanges.stream(), rightChanges.stream()).map(change -> change.getSource().getPosition()).distinct().sorted().toList();
    }

    boolean canUndo() {
        return !undoEdits.isEmpty();
    }

    boolean canRedo() {
        return !redoEdits.isEmpty();
    }

    void undo() {
        undoing = true;
        // The undoing flag makes record push the replayed edit's inverse onto the redo stack. pop
        // throws when the stack is empty, so call this only when canUndo is true.
        replay(undoEdits.pop());
        undoing = false;
    }

    void redo() {
        redoing = true;
        // The redoing flag keeps record from clearing the redo stack while the inverse goes onto
        // the undo stack. Call this only when canRedo is true.
        replay(redoEdits.pop());
        redoing = false;
    }

    void cut() {
        merged.cut();
    }

    /**
     * Copying reads from whichever side pane has focus, and otherwise from the merged text.
     */
    void copy() {
        (left.isFocusControl() ? left : right.isFocusControl() ? right : merged).copy();
    }

    void paste() {
        merged.paste();
    }

    MergeLayout getLayout() {
        return layout;
    }

    void setLayout(@NotNull MergeLayout layout) {
        this.layout = layout;
        // MERGE_RIGHT hides the left pane and LEFT_MERGE hides the right one. The other two
        // layouts show all three.
        panes[0].setVisible(layout != MergeLayout.MERGE_RIGHT);
        panes[2].setVisible(layout != MergeLayout.LEFT_MERGE);
        composite.layout(true, true);
    }

    void setIgnoreWhitespace(boolean ignoreWhitespace) {
        this.ignoreWhitespace = ignoreWhitespace;
        // Changing the comparison recomputes the changes and colours immediately.
        refresh();
    }

    void setSynchronizeScrolling(boolean synchronizeScrolling) {
        // This takes effect the next time a pane paints.
        this.synchronizeScrolling = synchronizeScrolling;
    }

    int getLineCount() {
        return merged.getLineCount();
    }

    void goToLine(int line) {
        merged.setSelection(merged.getOffsetAtLine(line - 1));
        merged.setFocus();
    }

    void replaceAll(@NotNull String find, @NotNull String replacement) {
        // The whole text is replaced in one call, so a single undo restores it. find is matched
        // literally.
        merged.replaceTextRange(0, merged.getCharCount(), merged.getText().replace(find, replacement));
    }

    FontData getFont() {
        return merged.getFont().getFontData()[0];
    }

    void setFont(FontData fontData) {
        Font old = font;
        // The new font is created and applied before the old one is disposed, so no pane is left
        // holding a disposed font. Passing null returns the panes to their default font.
        font = fontData == null ? null : new Font(composite.getDisplay(), fontData);
        if (!composite.isDisposed()) {
            texts().forEach(text -> text.setFont(font));
        }
        if (old != null) {
            old.dispose();
        }
    }

    private StyledText createPane(int index, int style) {
        panes[index] = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        // With zero margins, the title label sits directly above the text within the pane.
        layout.marginWidth = layout.marginHeight = 0;
        panes[index].setLayout(layout);
        titles[index] = new Label(panes[index], SWT.NONE);
        StyledText text = new StyledText(panes[index], style | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        return text;
    }

    private Stream<StyledText> texts() {
        return Stream.of(left, merged, right);
    }

    private static List<String> lines(StyledText text) {
        // getLine returns each line without its delimiter.
        return IntStream.range(0, text.getLineCount()).mapToObj(text::getLine).toList();
    }

    private AbstractDelta<String> changeAtCaret(List<AbstractDelta<String>> changes) {
        int line = merged.getLineAtOffset(merged.getCaretOffset());
        return changes.stream().filter(change -> change.getSource().getPosition() <= line
                && line <= change.getSource().getPosition() + Math.max(0, change.getSource().size() - 1)).findFirst().orElse(null);
    }

    private AbstractDelta<String> findChange(boolean next) {
        int line = merged.getLineAtOffset(merged.getCaretOffset());
        Stream<AbstractDelta<String>> changes = Stream.concat(leftChanges.stream(), rightChanges.stream());
        Comparator<AbstractDelta<String>> order = Comparator.comparingInt(change -> change.getSource().getPosition());
        // Next takes the nearest start strictly after the caret line and previous the nearest
        // strictly before it. A change starting on the caret line is skipped, so each call moves
        // on.
        return next
                ? changes.filter(change -> change.getSource().getPosition() > line).min(order).orElse(null)
                : changes.filter(change -> change.getSource().getPosition() < line).max(order).orElse(null);
    }

    private static boolean isConflict(AbstractDelta<String> change, List<AbstractDelta<String>> others) {
        // Touching changes whose resulting lines are equal are not a conflict.
        return others.stream().anyMatch(other -> overlaps(change, List.of(other))
                && !other.getTarget().getLines().equals(change.getTarget().getLines()));
    }

    /**
     * Whether the change touches one of the others in the merged text; changes next to each other
     * count as touching.
     */
    private static boolean overlaps(AbstractDelta<String> change, List<AbstractDelta<String>> others) {
        int start = change.getSource().getPosition();
        int end = start + change.getSource().size();
        // Ranges are compared with inclusive ends, so adjacency counts as touching. Example:
        // position 2 and size 2 touches position 4 and size 1, since 4 <= 4 and 2 <= 5.
        return others.stream().anyMatch(other -> other.getSource().getPosition() <= end
                && start <= other.getSource().getPosition() + other.getSource().size());
    }

    private void apply(List<AbstractDelta<String>> changes) {
        if (changes.isEmpty()) {
            return;
        }
        List<String> lines = new ArrayList<>(lines(merged));
        // Changes are applied from the last start to the first, so replacing a region never shifts
        // the positions of regions still to be applied.
        changes.stream().sorted(Comparator.comparingInt((AbstractDelta<String> change) -> change.getSource().getPosition()).reversed()).forEach(change -> {
            // The subList is a view into lines, so clearing it and adding the target lines edits
            // the list in place.
            List<String> region = lines.subList(change.getSource().getPosition(), change.getSource().getPosition() + change.getSource().size());
            region.clear();
            region.addAll(change.getTarget().getLines());
        });
        // The scroll position and caret line are saved before the text is replaced and restored
        // afterwards.
        int top = merged.getTopIndex();
        int caret = merged.getLineAtOffset(merged.getCaretOffset());
        // The lines are joined with the merged text's own delimiter and replaced in one call.
        merged.replaceTextRange(0, merged.getCharCount(), String.join(merged.getLineDelimiter(), lines));
        // The caret line is clamped to the last line when the text has shrunk.
        merged.setSelection(merged.getOffsetAtLine(Math.min(caret, merged.getLineCount() - 1)));
        merged.setTopIndex(top);
    }

    private void record(Edit edit) {
        // Text set while loading is not recorded, which leaves the history that setTexts cleared
        // empty.
        if (loading) {
            return;
        }
        // An edit made by undo goes onto the redo stack. Every other edit goes onto the undo
        // stack, and only a user edit clears the redo stack.
        if (undoing) {
            redoEdits.push(edit);
        } else {
            undoEdits.push(edit);
            if (!redoing) {
                redoEdits.clear();
            }
        }
    }

    private void replay(Edit edit) {
        merged.replaceTextRange(edit.start, edit.length, edit.text);
        // The caret is placed just after the restored text.
        merged.setSelection(edit.start + edit.text.length());
    }

    /**
     * Places the shown panes side by side, or left and right above a merged pane of full width.
     */
    private final class PaneLayout extends Layout {
        @Override
        protected org.eclipse.swt.graphics.Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
            // Without a size hint the view asks for 900 by 500.
            return new org.eclipse.swt.graphics.Point(wHint == SWT.DEFAULT ? 900 : wHint, hHint == SWT.DEFAULT ? 500 : hHint);
        }

        @Override
        protected void layout(Composite composite, boolean flushCache) {
            Rectangle area = composite.getClientArea();
            if (layout == MergeLayout.LEFT_RIGHT_MERGE) {
                int half = area.height / 2;
                panes[0].setBounds(area.x, area.y, area.width / 2, half);
                // The right pane takes the remainder of the width, so an odd width of 901 gives
                // 450 to the left pane and 451 to the right.
                panes[2].setBounds(area.x + area.width / 2, area.y, area.width - area.width / 2, half);
                panes[1].setBounds(area.x, area.y + half, area.width, area.height - half);
                return;
            }
            // Only visible panes get columns, in the order left, merged, right.
            List<Composite> shown = Stream.of(panes[0], panes[1], panes[2]).filter(Composite::getVisible).toList();
            for (int i = 0; i < shown.size(); i++) {
                int x = area.width * i / shown.size();
                // Each column ends at (i+1)*width/n, so the widths add up exactly to the area.
                // Example: width 1000 with three panes gives widths of 333, 333 and 334.
                shown.get(i).setBounds(area.x + x, area.y, area.width * (i + 1) / shown.size() - x, area.height);
            }
        }
    }
}
