/*
 * Supplies fixed English interface strings: titles for open, save and file selection, and the
 * abort key name. dialogLabel appends an ellipsis, so "Settings" becomes "Settings...".
 */
package nortania;

public final class Messages {
    public static String getOpenTitle() {
        return "Open";
    }

    public static String getSaveTitle() {
        return "Save";
    }

    public static String fileChooserTitle() {
        return "Select File";
    }

    public static String dialogLabel(String label) {
        return label + "...";
    }

    public static String label(String label) {
        return label;
    }

    public static String abortKey() {
        return "Esc";
    }
}
