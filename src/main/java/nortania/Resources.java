/*
 * getIndicator and the package-level blank share one lazily created image, cached on the current
 * SWT display under a fixed key.
 */
package nortania;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The icons, all one blank placeholder image, made once per display.
 */
public final class Resources {
    private static final String BLANK = "nortania.blankImage";

    public static Image getIndicator() {
        return blank();
    }

    static Image blank() {
        // Display.getCurrent is null off the user interface thread, so this must be called on a
        // display thread.
        Display display = Display.getCurrent();
        Image image = (Image) display.getData(BLANK);
        if (image == null) {
            // A 16 by 16, one-bit image; all pixels start at palette index 0, and marking index 0
            // transparent makes the whole image invisible.
            ImageData data = new ImageData(16, 16, 1, new PaletteData(new RGB(0, 0, 0), new RGB(255, 255, 255)));
            data.transparentPixel = 0;
            image = new Image(display, data);
            display.setData(BLANK, image);
            // Disposed together with the display, so callers must not dispose the shared image
            // themselves.
            display.disposeExec(image::dispose);
        }
        return image;
    }
}
