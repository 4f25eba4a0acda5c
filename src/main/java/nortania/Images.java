/*
 * Supplies the three-way merge image, which is the image Resources.blank returns.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

public final class Images {
    public static Image threeWayMerge() {
        return Resources.blank();
    }
}
