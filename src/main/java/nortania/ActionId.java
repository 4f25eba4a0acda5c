/*
 * Identifies an action by its string. Two ids with equal strings are equal and hash alike, so a
 * fresh ActionId.of with the same string finds the same map entry.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public class ActionId {
    private final String id;

    protected ActionId(@NotNull String id) {
        this.id = id;
    }

    public static ActionId of(@NotNull String id) {
        return new ActionId(id);
    }

    @Override
    public boolean equals(Object other) {
        // Because the check is instanceof, an ActionKey and a plain ActionId with the same string
        // compare equal.
        return other instanceof ActionId actionId && id.equals(actionId.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
