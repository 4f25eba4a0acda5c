package nortania;

import com.syntevo.common.gui.GuiFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Asks for a line number and puts the caret of the merged text there.
 */
final class GoToLineAction extends GuiAction {
    private final MergeView view;
    private final ShellProvider shellProvider;

    GoToLineAction(@NotNull MergeView view, @NotNull ShellProvider shellProvider) {
        this.view = view;
        this.shellProvider = shellProvider;
    }

    @Override
    protected void run() {
        TextInput[] line = new TextInput[1];
        int[] chosen = new int[1];
        OkCancelDialog dialog = new OkCancelDialog(SWT.DIALOG_TRIM, "Go to Line", "Enter a line number.", shellProvider) {
            @Override
            protected Control createDialogArea(@NotNull Composite parent) {
                Composite area = GuiFactory.createComposite(parent);
                GridBuilder grid = GridBuilder.create(area);
                grid.addColumn();
                grid.addColumnGap();
                grid.addFillColumn();
                grid.addRow();
                line[0] = TextInput.create("Line", area);
                grid.add(line[0], 0, 0);
                line[0].addChangeListener(modifyListener);
                getEditorActionRunner().run(line[0], editor -> {
                    if (parse(line[0].getValue()) < 1) {
                        throw new EditorException("Enter a line number from 1 to " + view.getLineCount() + ".");
                    }
                });
                return area;
            }

            @Override
            protected void saveSelections() {
                chosen[0] = parse(line[0].getValue());
            }
        };
        dialog.open(new DialogCallback() {
            @Override
            protected void merge() {
                view.goToLine(chosen[0]);
            }
        });
    }

    private int parse(String text) {
        try {
            int line = Integer.parseInt(text);
            return line <= view.getLineCount() ? line : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
