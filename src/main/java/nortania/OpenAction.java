/*
 * State-bound action whose perform casts the state to MergeState and asks the shared MergeContext
 * to open; the state argument does not change the call.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class OpenAction extends StateAction {
    final MergeContext context;
    final MergeController owner;

    protected void open(@NotNull MergeState state) {
        this.context.open();
    }

    OpenAction(MergeController owner, MergeState state, MergeContext context) {
        super(state);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected void perform(@NotNull Object state) {
        this.open((MergeState)state);
    }
}
