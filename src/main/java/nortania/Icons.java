package nortania;

import org.eclipse.swt.graphics.Image;

final class Icons {
    static Image save() {
        return Resources.blank();
    }

    static Image ignoreWhitespace() {
        return Resources.blank();
    }
}
