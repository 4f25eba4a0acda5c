package nortania;

/**
 * The files of earlier runs of a dialog, offered by a button and restored into its fields.
 */
public interface FileHistory {
    void restore(MergeDialogSettings settings, boolean fill);

    /**
     * The button that offers the files of earlier runs.
     */
    ActionBase getButton();
}
