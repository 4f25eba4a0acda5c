/*
 * Supplies fixed English texts for the four merge layouts: a short label, a hyphenated title and a
 * one-sentence description for each.
 */
package nortania;

final class LayoutTexts {
    /**
     * The left, merged and right label and title take no twoWay flag, unlike the other layouts'
     * methods.
     */
    static String leftMergeRight() {
        return "Left, Merged, Right";
    }

    static String leftMergeRightTitle() {
        return "Left-Merged-Right";
    }

    static String leftMergeRightDescription(boolean twoWay) {
        return "Show the left, merged and right files side by side.";
    }

    static String leftMerge(boolean twoWay) {
        return "Left, Merged";
    }

    static String leftMergeTitle(boolean twoWay) {
        return "Left-Merged";
    }

    static String leftMergeDescription(boolean twoWay) {
        return "Show the left and merged files side by side.";
    }

    static String mergeRight(boolean twoWay) {
        return "Merged, Right";
    }

    static String mergeRightTitle(boolean twoWay) {
        return "Merged-Right";
    }

    static String mergeRightDescription(boolean twoWay) {
        return "Show the merged and right files side by side.";
    }

    /**
     * This is the one layout that puts the left and right files side by side above the merged
     * file, instead of in a single row.
     */
    static String leftRightMerge(boolean twoWay) {
        return "Left, Right Above Merged";
    }

    static String leftRightMergeTitle(boolean twoWay) {
        return "Left-Right/Merged";
    }

    static String leftRightMergeDescription(boolean twoWay) {
        return "Show the left and right files above the merged file.";
    }
}
