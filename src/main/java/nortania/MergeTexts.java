/*
 * Fixed English strings for the merge window's menu titles and for the Save All action's label,
 * title and description.
 */
package nortania;

final class MergeTexts {
    static String fileMenu() {
        return "File";
    }

    static String editMenu() {
        return "Edit";
    }

    static String viewMenu() {
        return "View";
    }

    static String goToMenu() {
        return "Go To";
    }

    static String layoutMenu() {
        return "Layout";
    }

    static String saveAll() {
        return "Save All";
    }

    static String saveAllTitle() {
        return "Save All";
    }

    static String saveAllDescription() {
        return "Save the merged file.";
    }
}
