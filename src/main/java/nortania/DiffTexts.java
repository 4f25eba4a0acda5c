/*
 * Fixed English strings for the merge actions: taking the left or right change, synchronized
 * scrolling, and moving between differences. Each action has a menu label, a tool bar title and a
 * description. For the take actions the label and the title are the same text, while navigation
 * uses Previous and Next as titles.
 */
package nortania;

final class DiffTexts {
    static String takeLeft() {
        return "Take Left";
    }

    static String takeLeftTitle() {
        return "Take Left";
    }

    static String takeLeftDescription() {
        return "Take the current change from the left file.";
    }

    static String takeRight() {
        return "Take Right";
    }

    static String takeRightTitle() {
        return "Take Right";
    }

    static String takeRightDescription() {
        return "Take the current change from the right file.";
    }

    static String synchronizeScrolling() {
        return "Synchronize Scrolling";
    }

    static String previousDiff() {
        return "Previous Difference";
    }

    static String previousDiffTitle() {
        return "Previous";
    }

    static String previousDiffDescription() {
        return "Go to the previous difference.";
    }

    static String nextDiff() {
        return "Next Difference";
    }

    static String nextDiffTitle() {
        return "Next";
    }

    static String nextDiffDescription() {
        return "Go to the next difference.";
    }
}
