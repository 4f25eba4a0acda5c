package nortania;

import org.eclipse.swt.custom.StyledText;
import org.jetbrains.annotations.NotNull;

/**
 * The lines of a text as they are now.
 */
public final class LineList {
    private final StyledText text;

    LineList(@NotNull StyledText text) {
        this.text = text;
    }

    public int size() {
        return text.getLineCount();
    }

    public String get(int index) {
        return text.getLine(index);
    }
}
