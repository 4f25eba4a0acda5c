/*
 * Supplies one icon for each of the four merge layouts; every method returns the image
 * Resources.blank gives.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

final class LayoutIcons {
    static Image leftMergeRight() {
        return Resources.blank();
    }

    static Image leftMerge() {
        return Resources.blank();
    }

    static Image mergeRight() {
        return Resources.blank();
    }

    static Image leftRightMerge() {
        return Resources.blank();
    }
}
