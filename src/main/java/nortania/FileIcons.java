/*
 * Supplies the reload icon, which is the image Resources.blank returns.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

final class FileIcons {
    static Image reload() {
        return Resources.blank();
    }
}
