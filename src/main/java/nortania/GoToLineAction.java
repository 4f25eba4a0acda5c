/*
 * Asks for a line number in a one-field dialog and moves the view to it. The dialog's check and
 * the OK callback both go through parse, so they agree on which input is valid.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class GoToLineAction extends GuiAction {
    private final MergeView view;
    private final ShellProvider shellProvider;

    GoToLineAction(@NotNull MergeView view, @NotNull ShellProvider shellProvider) {
        this.view = view;
        this.shellProvider = shellProvider;
    }

    @Override
    protected void run() {
        InputDialog dialog = new InputDialog("Go to Line", "Enter a line number.", shellProvider, "Line") {
            @Override
            protected void check(@NotNull String[] values) throws EditorException {
                // parse returns -1 for text that is not a number or that is past the last line, so
                // with 10 lines "0", "11" and "x" are all rejected and OK stays disabled.
                if (parse(values[0]) < 1) {
                    throw new EditorException("Enter a line number from 1 to " + view.getLineCount() + ".");
                }
            }
        };
        dialog.open(new DialogCallback() {
            @Override
            protected void merge() {
                // dialog.values holds the text that was typed when OK was pressed.
                view.goToLine(parse(dialog.values[0]));
            }
        });
    }

    private int parse(String text) {
        try {
            int line = Integer.parseInt(text);
            // Negative numbers pass through here and are then rejected by the check's
            // less-than-one test.
            return line <= view.getLineCount() ? line : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
