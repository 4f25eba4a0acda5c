/*
 * Supplies the images for take left, take right and difference navigation. Each method returns
 * whatever Resources.blank() gives.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

final class DiffIcons {
    static Image takeLeft() {
        return Resources.blank();
    }

    static Image takeRight() {
        return Resources.blank();
    }

    static Image previousDiff() {
        return Resources.blank();
    }

    static Image nextDiff() {
        return Resources.blank();
    }
}
