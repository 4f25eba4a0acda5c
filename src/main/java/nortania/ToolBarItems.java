/*
 * A toolbar builder whose applyTo just runs build with the given adapter.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class ToolBarItems extends ToolBarBuilder {
	public void applyTo(@NotNull ToolBarAdapter adapter, @NotNull ActionContext actions) {
		build(adapter, actions);
	}
}
