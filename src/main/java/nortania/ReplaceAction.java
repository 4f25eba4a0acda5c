package nortania;

import com.syntevo.common.gui.GuiFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Asks for a text and its replacement and replaces it everywhere in the merged text.
 */
final class ReplaceAction extends GuiAction {
    private final MergeView view;
    private final ShellProvider shellProvider;

    ReplaceAction(@NotNull MergeView view, @NotNull ShellProvider shellProvider) {
        this.view = view;
        this.shellProvider = shellProvider;
    }

    @Override
    protected void run() {
        TextInput[] inputs = new TextInput[2];
        String[] values = new String[2];
        OkCancelDialog dialog = new OkCancelDialog(SWT.DIALOG_TRIM, "Replace", "Replace a text everywhere in the merged file.", shellProvider) {
            @Override
            protected Control createDialogArea(@NotNull Composite parent) {
                Composite area = GuiFactory.createComposite(parent);
                GridBuilder grid = GridBuilder.create(area);
                grid.addColumn();
                grid.addColumnGap();
                grid.addFillColumn();
                grid.addRow();
                grid.addRowGap();
                grid.addRow();
                inputs[0] = TextInput.create("Find", area);
                inputs[1] = TextInput.create("Replace with", area);
                grid.add(inputs[0], 0, 0);
                grid.add(inputs[1], 2, 0);
                inputs[0].addChangeListener(modifyListener);
                getEditorActionRunner().run(inputs[0], editor -> {
                    if (inputs[0].getNonEmptyValue() == null) {
                        throw new EditorException("Enter the text to find.");
                    }
                });
                return area;
            }

            @Override
            protected void saveSelections() {
                values[0] = inputs[0].getValue();
                values[1] = inputs[1].getValue();
            }
        };
        dialog.open(new DialogCallback() {
            @Override
            protected void merge() {
                view.replaceAll(values[0], values[1]);
            }
        });
    }

    @Override
    protected boolean isEnabled() {
        return view.getMergedText().getEditable();
    }
}
