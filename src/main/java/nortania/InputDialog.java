/*
 * Gives each label a row with a text input, with gap rows between, in a grid of label, gap and
 * fill columns. Every edit is reported to the dialog's modify listener, and the editor action
 * runner gets the first input along with a check of all current texts. When OK is pressed,
 * saveSelections copies the texts into values, which also prefill the fields if the dialog area is
 * built again.
 */
package nortania;

import java.util.Arrays;
import java.util.Objects;

import com.syntevo.common.gui.GuiFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A dialog of labelled text fields; OK is enabled while the check accepts their values, which are
 * kept when OK is pressed.
 */
abstract class InputDialog extends OkCancelDialog {
    private final String[] labels;
    private final TextInput[] inputs;
    /**
     * Package-visible so callers can read the results after OK; each entry is null until then.
     */
    final String[] values;

    InputDialog(@NotNull String title, @NotNull String prompt, @NotNull ShellProvider shellProvider, @NotNull String... labels) {
        super(SWT.DIALOG_TRIM, title, prompt, shellProvider);
        this.labels = labels;
        inputs = new TextInput[labels.length];
        // values starts out all null, and the fields show null entries as empty.
        values = new String[labels.length];
    }

    protected abstract void check(@NotNull String[] values) throws EditorException;

    @Override
    protected Control createDialogArea(@NotNull Composite parent) {
        Composite area = GuiFactory.createComposite(parent);
        GridBuilder grid = GridBuilder.create(area);
        grid.addColumn();
        grid.addColumnGap();
        grid.addFillColumn();
        for (int i = 0; i < labels.length; i++) {
            if (i > 0) {
                grid.addRowGap();
            }
            grid.addRow();
            inputs[i] = TextInput.create(labels[i], area);
            inputs[i].setText(Objects.requireNonNullElse(values[i], ""));
            // The row is 2*i because each earlier field adds a field row and a gap row, so the
            // third field lands in row 4.
            grid.add(inputs[i], 2 * i, 0);
            inputs[i].addChangeListener(modifyListener);
        }
        // At least one label is needed, because the first input is passed here.
        getEditorActionRunner().run(inputs[0], editor -> check(read()));
        return area;
    }

    @Override
    protected void saveSelections() {
        // read builds a new array, so its entries are copied into the final values field.
        System.arraycopy(read(), 0, values, 0, values.length);
    }

    private String[] read() {
        return Arrays.stream(inputs).map(TextInput::getValue).toArray(String[]::new);
    }
}
