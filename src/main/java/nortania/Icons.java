/*
 * Supplies images for saving, ignoring whitespace, syncing, stopping, comparing, refreshing,
 * recursion and four file states; each method returns the image Resources.blank gives.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

final class Icons {
    static Image save() {
        return Resources.blank();
    }

    static Image ignoreWhitespace() {
        return Resources.blank();
    }

    static Image synchronize() {
        return Resources.blank();
    }

    static Image stop() {
        return Resources.blank();
    }

    static Image compare() {
        return Resources.blank();
    }

    static Image refresh() {
        return Resources.blank();
    }

    static Image recursive() {
        return Resources.blank();
    }

    static Image unchanged() {
        return Resources.blank();
    }

    static Image leftOnly() {
        return Resources.blank();
    }

    static Image rightOnly() {
        return Resources.blank();
    }

    static Image eolChanged() {
        return Resources.blank();
    }
}
