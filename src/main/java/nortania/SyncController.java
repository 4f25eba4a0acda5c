/*
 * Shows one file pair in two editable styled texts and keeps the marked differences current. A
 * pair is first staged in nextLeft and nextRight. openSource then loads it through a
 * CompareAction, first asking whether to save when either side differs from its saved snapshot; on
 * abort it resets the staged sources to the shown ones. DiffPanel.setContent fills both texts, and
 * each text change runs mark, which diffs the lines and tints changed lines and characters.
 * onFinished runs after content is set, after a change is selected and on every caret move, so the
 * owner can update its actions.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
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
 * The preview of a file pair, both sides editable; before another pair is shown, unsaved edits are
 * saved or discarded, as the user says.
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
	/**
	 * The sources now shown; both start as one source with no file, which also seeds the staged
	 * pair below.
	 */
	FileSource leftFile = new FileSource(null, null);
	FileSource rightFile = leftFile;
	/**
	 * Staged sources for the next load; openSource loads them, or resets them to the shown ones
	 * when the user aborts.
	 */
	private FileSource nextLeft = leftFile;
	private FileSource nextRight = rightFile;
	/**
	 * The pair last opened; show passes it as the updater of the next open, or the new pair itself
	 * when none was opened yet.
	 */
	private DiffNode node;
	private NodeUpdater updater;
	private OpenCompareAction compare;
	private Syntax syntax;

	public SyncController(@NotNull Composite parent, @NotNull Preferences preferences, @NotNull TaskRunner jobRunner, @NotNull ShellProvider context,
						  @NotNull Refresher refresher, @NotNull Runnable onFinished) {
		this.preferences = preferences;
		this.jobRunner = jobRunner;
		this.context = context;
		this.refresher = refresher;
		this.onFinished = onFinished;
		view = new Composite(parent, SWT.NONE);
		// Four columns: each title takes one cell with its button beside it, and each text below
		// spans two cells, so the left and right halves line up.
		view.setLayout(new GridLayout(4, false));
		leftTitle = createTitle(true);
		rightTitle = createTitle(false);
		diffPanel = new DiffPanel();
		FontData font = preferences.getDisplay().getTextSettings().getFont();
		if (font != null) {
			setFont(font);
		}
	}

	public boolean show(@NotNull DiffNode next) {
		// Each staged source is built from the pair's file and the source now shown on that side.
		applySource(new FileSource(next.left, leftFile), true);
		applySource(new FileSource(next.right, rightFile), false);
		// Returns false when the user aborts the save question; the staged sources are then reset
		// to the shown ones.
		return openSource(nextLeft, next, node != null ? node : next, new CancellableTask() {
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
		// Unsaved means the text differs from the snapshot taken when that source was loaded or
		// last saved; index 0 is the left side, 1 the right.
		return !diffPanel.text(left).getText().equals(diffPanel.saved[left ? 0 : 1]);
	}

	void loadFile(@NotNull File file, boolean left) {
		// Replaces one side with the given file, keeps the other side's current source, and runs
		// the load at once.
		new CompareAction(this, left ? new FileSource(file, leftFile) : leftFile, left ? rightFile : new FileSource(file, rightFile)).run();
	}

	void applySource(@NotNull FileSource source, boolean left) {
		if (left) {
			nextLeft = source;
		} else {
			nextRight = source;
		}
	}

	boolean openSource(@NotNull FileSource source, @NotNull NodeLocator locator, @NotNull NodeUpdater updater, @NotNull CancellableTask callback) {
		this.updater = updater;
		CancellableTask load = new CompareAction(this, nextLeft, nextRight);
		// If either side has unsaved edits, the dialog offers Save or Discard and hands the load
		// to a NavigationTask; a false result means the user aborted.
		if (hasUnsavedChanges(true) || hasUnsavedChanges(false)) {
			if (!new ConfirmationDialog(Messages.getOpenTitle(), "Do you want to save your changes?", "Press " + Messages.abortKey() + " to abort.", "Save",
					"Discard", true, true, context).show(new NavigationTask(this, load))) {
				nextLeft = leftFile;
				nextRight = rightFile;
				return false;
			}
		} else {
			load.run();
		}
		// locator must be a DiffNode when it differs from the current node; only then is a new
		// compare action built for the context menu.
		if (locator != node) {
			node = (DiffNode) locator;
			compare = new OpenCompareAction(node, this, context);
		}
		callback.run();
		return true;
	}

	/**
	 * Saves both sides, then shows the saved pair's new state, then runs the task.
	 */
	void saveAndRun(@NotNull CancellableTask task) {
		runWhenSaved(true, true, new ForwardingTask(this, new SaveAndRunTask(this, updater, task)));
	}

	/**
	 * Saves one side when asked to and it has unsaved edits, then runs the task; a failed save
	 * cancels it.
	 */
	void runWhenSaved(boolean left, boolean save, @NotNull CancellableTask task) {
		if (save && hasUnsavedChanges(left)) {
			try {
				// Written in the platform default charset; the side must have a file, since
				// getFile is dereferenced. The snapshot changes only after the write succeeds, so
				// a failed save leaves the side unsaved.
				Files.writeString((left ? leftFile : rightFile).getFile().toPath(), diffPanel.text(left).getText(), Charset.defaultCharset());
				diffPanel.saved[left ? 0 : 1] = diffPanel.text(left).getText();
			} catch (IOException e) {
				ErrorReporter.report(e, context);
				task.cancel();
				return;
			}
		}
		task.run();
	}

	/**
	 * Navigation follows the caret line of the left text; see findChange.
	 */
	boolean canNavigate(boolean next) {
		return diffPanel.findChange(next) != null;
	}

	void navigate(boolean next) {
		if (canNavigate(next)) {
			diffPanel.select(diffPanel.findChange(next));
		}
	}

	void setSyntax(Syntax syntax) {
		this.syntax = syntax;
		// Marking again applies the new keywords at once.
		diffPanel.mark();
	}

	FontData getFont() {
		return diffPanel.left.getFont().getFontData()[0];
	}

	void setFont(@NotNull FontData fontData) {
		// Each call makes a new font and frees it only when the view is disposed.
		Font font = new Font(view.getDisplay(), fontData);
		view.addDisposeListener(event -> font.dispose());
		diffPanel.left.setFont(font);
		diffPanel.right.setFont(font);
	}

	private Label createTitle(boolean left) {
		Label title = new Label(view, SWT.NONE);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// A width hint of 1 keeps a long path from widening its column; the label only takes spare
		// width.
		data.widthHint = 1;
		title.setLayoutData(data);
		new ButtonControl(Resources.blank(), "Compare with another file") {
			@Override
			protected void execute() {
				FileSource current = left ? leftFile : rightFile;
				// The chooser starts at the side's current file; with no pair opened yet, an empty
				// lambda is passed as the updater.
				FileChooser.create(null, null, null).choose(current.getFile(), context, new FileChooserConsumer(SyncController.this, current, left, node, node != null ? node : () -> {},
						new CancellableTask() {
						}));
			}
		}.createButton(view).setText("...");
		return title;
	}

	final class DiffPanel {
		private final StyledText left = createText(true);
		private final StyledText right = createText(false);
		/**
		 * Text each side had when its source was loaded or last saved; loaded records which source
		 * each snapshot belongs to.
		 */
		private final String[] saved = {"", ""};
		private final FileSource[] loaded = new FileSource[2];
		/**
		 * Line deltas from the last mark, in file order; findChange and the jump to the first
		 * change read them.
		 */
		private List<AbstractDelta<String>> changes = List.of();
		private boolean markCharacters;

		LineList getLeftDocument() {
			return new LineList(left);
		}

		LineList getRightDocument() {
			return new LineList(right);
		}

		StyledText text(boolean isLeft) {
			return isLeft ? left : right;
		}

		void setContent(@NotNull List<String> leftLines, @NotNull List<String> rightLines, @NotNull DiffGranularity leftGranularity,
						@NotNull DiffGranularity rightGranularity, @NotNull InitialPosition position, boolean editable, String leftName, String rightName,
						Object leftEncoding, Object rightEncoding) {
			// Character marking follows the left side's granularity only.
			markCharacters = leftGranularity == DiffGranularity.CHARACTERS;
			// Syntax is chosen before the texts are set, because setText fires the modify
			// listeners that run mark with it.
			syntax = Syntax.find(leftName != null ? leftName : rightName != null ? rightName : "", preferences);
			// Each setText runs mark through the modify listener, so changes is current when the
			// first change is selected below.
			left.setText(String.join("\n", leftLines));
			right.setText(String.join("\n", rightLines));
			for (int side = 0; side < 2; side++) {
				// A snapshot is taken only when a different source arrives on that side; loading
				// the same source again keeps the snapshot, so the new text is measured against
				// it.
				if (loaded[side] != (side == 0 ? leftFile : rightFile)) {
					loaded[side] = side == 0 ? leftFile : rightFile;
					saved[side] = text(side == 0).getText();
				}
			}
			left.setEditable(editable);
			right.setEditable(editable);
			if (position == InitialPosition.TO_FIRST_CHANGE && !changes.isEmpty()) {
				select(changes.get(0));
			}
			onFinished.run();
		}

		/**
		 * Marks the changed lines, and within them the changed characters; keywords are bold.
		 */
		void mark() {
			List<String> leftLines = lines(left);
			List<String> rightLines = lines(right);
			// Lines count as equal when their normalized forms match, so the options decide which
			// differences are shown.
			changes = DiffUtils.diff(leftLines, rightLines, (a, b) -> options.normalize(a).equals(options.normalize(b))).getDeltas();
			Stream.of(left, right).forEach(text -> {
				// Old tints and styles are cleared first, so no marks remain from the previous
				// text.
				text.setLineBackground(0, text.getLineCount(), null);
				text.setStyleRanges(new StyleRange[0]);
				Matcher keyword = syntax != null ? syntax.keywords().matcher(text.getText()) : null;
				while (keyword != null && keyword.find()) {
					text.setStyleRange(new StyleRange(keyword.start(), keyword.end() - keyword.start(), KEYWORD, null, SWT.BOLD));
				}
			});
			for (AbstractDelta<String> change : changes) {
				int leftLine = change.getSource().getPosition();
				int rightLine = change.getTarget().getPosition();
				left.setLineBackground(leftLine, change.getSource().size(), CHANGED);
				right.setLineBackground(rightLine, change.getTarget().size(), CHANGED);
				for (int i = 0; markCharacters && i < Math.min(change.getSource().size(), change.getTarget().size()); i++) {
					for (AbstractDelta<Character> characters : DiffUtils.diff(characters(leftLines.get(leftLine + i)), characters(rightLines.get(rightLine + i))).getDeltas()) {
						// Character ranges are set after the keyword styles, so they replace a
						// keyword style where both overlap.
						left.setStyleRange(new StyleRange(left.getOffsetAtLine(leftLine + i) + characters.getSource().getPosition(), characters.getSource().size(), null, CHANGED_CHARACTERS));
						right.setStyleRange(new StyleRange(right.getOffsetAtLine(rightLine + i) + characters.getTarget().getPosition(), characters.getTarget().size(), null, CHANGED_CHARACTERS));
					}
				}
			}
		}

		AbstractDelta<String> findChange(boolean next) {
			int line = left.getLineAtOffset(left.getCaretOffset());
			Stream<AbstractDelta<String>> found = changes.stream().filter(change -> next ? change.getSource().getPosition() > line : change.getSource().getPosition() < line);
			return next ? found.findFirst().orElse(null) : found.reduce((first, second) -> second).orElse(null);
		}

		void select(@NotNull AbstractDelta<String> change) {
			show(left, change.getSource().getPosition());
			show(right, change.getTarget().getPosition());
			onFinished.run();
		}

		private void show(StyledText text, int line) {
			// A change may start at the line count, as an insertion at the end does, so the line
			// is clamped to the last one; three lines above it stay visible.
			int shown = Math.min(line, text.getLineCount() - 1);
			text.setSelection(text.getOffsetAtLine(shown));
			text.setTopIndex(Math.max(0, shown - 3));
		}

		private StyledText createText(boolean isLeft) {
			StyledText text = new StyledText(view, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
			data.widthHint = 1;
			text.setLayoutData(data);
			// Each edit marks the pair again; each caret move lets the owner update its actions.
			text.addModifyListener(event -> mark());
			text.addCaretListener(event -> onFinished.run());
			new FileOpenCallback(SyncController.this, text, true, false, isLeft);
			text.setMenu(new Menu(text));
			MenuItem item = new MenuItem(text.getMenu(), SWT.PUSH);
			item.setText("Compare in New Window");
			// The item is enabled only when a pair has been opened and its compare action is
			// enabled.
			text.getMenu().addListener(SWT.Show, event -> item.setEnabled(compare != null && compare.isEnabled()));
			item.addListener(SWT.Selection, event -> compare.run());
			return text;
		}

		private static List<String> lines(StyledText text) {
			// One entry per text line, without line delimiters.
			return IntStream.range(0, text.getLineCount()).mapToObj(text::getLine).toList();
		}

		private static List<Character> characters(String line) {
			// One element per UTF-16 unit, so a character outside the basic plane counts as two.
			return line.chars().mapToObj(c -> (char) c).toList();
		}
	}
}
