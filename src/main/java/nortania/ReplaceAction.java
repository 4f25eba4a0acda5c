/*
 * Asks for a search text and a replacement, then has the merge view replace every occurrence in
 * the merged text. The action is enabled only while the merged text is editable, and nothing
 * changes unless the dialog is confirmed with OK.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class ReplaceAction extends GuiAction {
    private final MergeView view;
    private final ShellProvider shellProvider;

    ReplaceAction(@NotNull MergeView view, @NotNull ShellProvider shellProvider) {
        this.view = view;
        this.shellProvider = shellProvider;
    }

    @Override
    protected void run() {
        InputDialog dialog = new InputDialog("Replace", "Replace a text everywhere in the merged file.", shellProvider, "Find", "Replace with") {
            @Override
            protected void check(@NotNull String[] values) throws EditorException {
                // Only the search text must be non-empty; an empty replacement passes the check.
                if (values[0].isEmpty()) {
                    throw new EditorException("Enter the text to find.");
                }
            }
        };
        dialog.open(new DialogCallback() {
            @Override
            protected void merge() {
                // Read after OK, once the dialog has closed; index 0 is the search text and 1 the
                // replacement.
                view.replaceAll(dialog.values[0], dialog.values[1]);
            }
        });
    }

    @Override
    protected boolean isEnabled() {
        return view.getMergedText().getEditable();
    }
}
