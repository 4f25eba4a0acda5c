/*
 * Reloads the merge context; the state handed to perform is ignored and only the context's reload
 * is called.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class ReloadAction extends StateAction {
    private final MergeContext context;

    ReloadAction(@NotNull MergeState state, @NotNull MergeContext context) {
        super(state);
        this.context = context;
    }

    @Override
    protected void perform(@NotNull Object state) {
        context.reload();
    }
}
