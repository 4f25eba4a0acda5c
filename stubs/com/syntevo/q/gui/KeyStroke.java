// Stand-in for the outside GUI library, which cannot be had: the members this project calls, on plain SWT.
package com.syntevo.q.gui;

import java.util.Map;

import org.eclipse.swt.SWT;

/** A key with its SWT modifier bits; a key of 0 means only the modifiers are pressed. */
public record KeyStroke(int modifiers, int key) {
    private static final Map<Integer, String> KEY_NAMES = Map.ofEntries(
            Map.entry((int) SWT.ESC, "Esc"), Map.entry((int) SWT.CR, "Enter"), Map.entry((int) SWT.TAB, "Tab"),
            Map.entry((int) SWT.BS, "Backspace"), Map.entry((int) SWT.DEL, "Delete"), Map.entry((int) ' ', "Space"),
            Map.entry(SWT.INSERT, "Insert"), Map.entry(SWT.HOME, "Home"), Map.entry(SWT.END, "End"),
            Map.entry(SWT.PAGE_UP, "Page Up"), Map.entry(SWT.PAGE_DOWN, "Page Down"), Map.entry(SWT.ARROW_UP, "Up"),
            Map.entry(SWT.ARROW_DOWN, "Down"), Map.entry(SWT.ARROW_LEFT, "Left"), Map.entry(SWT.ARROW_RIGHT, "Right"));

    public static KeyStroke of(int modifiers, int key) {
        return new KeyStroke(modifiers, key);
    }

    public String format() {
        StringBuilder text = new StringBuilder();
        appendModifier(text, SWT.CTRL, "Ctrl");
        appendModifier(text, SWT.ALT, "Alt");
        appendModifier(text, SWT.SHIFT, "Shift");
        appendModifier(text, SWT.COMMAND, "Cmd");
        if (key >= SWT.F1 && key <= SWT.F20) {
            text.append('F').append(key - SWT.F1 + 1);
        } else if (KEY_NAMES.containsKey(key)) {
            text.append(KEY_NAMES.get(key));
        } else if (key != 0 && (key & SWT.KEYCODE_BIT) == 0) {
            text.append(Character.toUpperCase((char) key));
        }
        return text.toString();
    }

    private void appendModifier(StringBuilder text, int modifier, String name) {
        if ((modifiers & modifier) != 0) {
            text.append(name).append('+');
        }
    }
}
