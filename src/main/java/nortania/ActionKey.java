/*
 * The ActionId subtype used for keys declared as constants; it still compares equal to a plain
 * ActionId with the same string.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class ActionKey extends ActionId {
    private ActionKey(@NotNull String id) {
        super(id);
    }

    public static ActionKey of(@NotNull String id) {
        return new ActionKey(id);
    }
}
