/*
 * Defines the keys of the edit, view and go-to menu items, with helpers that add each group to a
 * menu definition. Each helper registers its items in the given action registry and gives most of
 * them a shortcut. Callers choose the groups and their order.
 */
package nortania;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;

final class EditorMenus {
    /**
     * Each key wraps a fixed id string, and the menus and registered actions refer to it through
     * these constants.
     */
    static final ActionKey UNDO = ActionKey.of("edit-undo");
    static final ActionKey REDO = ActionKey.of("edit-redo");
    static final ActionKey CUT = ActionKey.of("edit-cut");
    static final ActionKey COPY = ActionKey.of("edit-copy");
    static final ActionKey PASTE = ActionKey.of("edit-paste");
    static final ActionKey REPLACE = ActionKey.of("edit-replace");
    static final ActionKey TEXT_SETTINGS = ActionKey.of("view-text-settings");
    static final ActionKey GO_TO_LINE = ActionKey.of("goto-line");
    static final ActionKey NAVIGATOR = ActionKey.of("goto-navigator");
    static final ActionKey NAVIGATOR_NEXT = ActionKey.of("goto-navigator-next");
    static final ActionKey NAVIGATOR_PREVIOUS = ActionKey.of("goto-navigator-previous");

    static void addUndoItems(@NotNull MenuDefinition menu, @NotNull Map<ActionId, ActionItem> registry) {
        // SWT.MOD1 is the platform's main command modifier, Ctrl on most systems and Command on
        // macOS, so Undo is Ctrl+Z or Cmd+Z.
        menu.add(UNDO, "Undo", registry).setShortcut(SWT.MOD1, 'z');
        menu.add(REDO, "Redo", registry).setShortcut(SWT.MOD1, 'y');
    }

    static void addClipboardItems(@NotNull MenuDefinition menu, boolean withReplace, @NotNull Map<ActionId, ActionItem> registry) {
        menu.add(CUT, "Cut", registry).setShortcut(SWT.MOD1, 'x');
        menu.add(COPY, "Copy", registry).setShortcut(SWT.MOD1, 'c');
        menu.add(PASTE, "Paste", registry).setShortcut(SWT.MOD1, 'v');
        // Replace, on MOD1+H, is added only when the caller asks for it, and then after the three
        // clipboard items.
        if (withReplace) {
            menu.add(REPLACE, Messages.dialogLabel("Replace"), registry).setShortcut(SWT.MOD1, 'h');
        }
    }

    static void addViewItems(@NotNull MenuDefinition menu, @NotNull Map<ActionId, ActionItem> registry) {
        // The text settings item gets no shortcut.
        menu.add(TEXT_SETTINGS, Messages.dialogLabel("Text Settings"), registry);
    }

    static void addGoToItems(@NotNull MenuDefinition menu, @NotNull Map<ActionId, ActionItem> registry) {
        menu.add(GO_TO_LINE, Messages.dialogLabel("Go to Line"), registry).setShortcut(SWT.MOD1, 'l');
        menu.add(NAVIGATOR, Messages.dialogLabel("Navigator"), registry).setShortcut(SWT.MOD1, 'j');
        // A modifier of 0 means the bare key, so F8 alone moves to the next entry and Shift+F8 to
        // the previous one.
        menu.add(NAVIGATOR_NEXT, "Next Navigator Entry", registry).setShortcut(0, SWT.F8);
        menu.add(NAVIGATOR_PREVIOUS, "Previous Navigator Entry", registry).setShortcut(SWT.SHIFT, SWT.F8);
    }
}
