package nortania;

import org.eclipse.swt.graphics.FontData;
import org.jetbrains.annotations.NotNull;

/**
 * The font of the texts that compare and merge files; null for the system's text font.
 */
public final class TextSettings {
    private final Preferences preferences;

    TextSettings(@NotNull Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Null until a font has been stored. The stored text is read back with FontData's string
     * constructor, the reverse of the toString used in setFont.
     */
    public FontData getFont() {
        String font = preferences.get("text.font");
        return font == null ? null : new FontData(font);
    }

    public void setFont(@NotNull FontData font) {
        preferences.set("text.font", font.toString());
    }
}
