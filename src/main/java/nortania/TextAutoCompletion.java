/*
 * Adds prefix completion to an SWT text field: attach installs the key listener, and complete
 * replaces the text.
 */
package nortania;

import java.util.List;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

/**
 * Completes the typed text on Ctrl+Space to the longest start that all the source's matching
 * candidates share.
 */
public final class TextAutoCompletion {
    private final Function<String, List<String>> source;
    private final boolean caseSensitive;

    public TextAutoCompletion(@NotNull Function<String, List<String>> source, boolean caseSensitive) {
        this.source = source;
        this.caseSensitive = caseSensitive;
    }

    public void attach(@NotNull Text text) {
        text.addKeyListener(KeyListener.keyPressedAdapter(event -> {
            // Only Ctrl with no other modifier counts; doit=false keeps the space out of the text.
            if (event.keyCode == ' ' && (event.stateMask & SWT.MODIFIER_MASK) == SWT.CTRL) {
                event.doit = false;
                complete(text);
            }
        }));
    }

    private void complete(Text text) {
        String typed = text.getText();
        // The source gets the typed text, and only candidates that start with it are kept,
        // ignoring case unless caseSensitive.
        List<String> matches = source.apply(typed).stream()
                .filter(candidate -> candidate.regionMatches(!caseSensitive, 0, typed, 0, typed.length()))
                .toList();
        if (matches.isEmpty()) {
            return;
        }
        // The shared start is compared exactly even when matching ignored case; example: typed
        // 'ap' with apple and apply gives appl.
        String common = matches.get(0);
        for (String match : matches) {
            int length = 0;
            while (length < Math.min(common.length(), match.length()) && common.charAt(length) == match.charAt(length)) {
                length++;
            }
            common = common.substring(0, length);
        }
        // Example: typed 'ap' with only Apple and apple shares no start, so nothing changes; with
        // only Apple the text becomes Apple.
        if (common.length() >= typed.length()) {
            text.setText(common);
            text.setSelection(common.length());
        }
    }
}
