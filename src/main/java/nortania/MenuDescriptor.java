/*
 * A MenuDefinition subtype that adds nothing beyond its title constructor.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class MenuDescriptor extends MenuDefinition {
    public MenuDescriptor(@NotNull String title) {
        super(title);
    }
}
