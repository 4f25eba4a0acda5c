/*
 * State-bound action whose perform casts the state to MergeState and asks the shared MergeContext
 * to save; the state itself does not change the call.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class SaveAction extends StateAction {
    final MergeContext context;
    final MergeController owner;

    protected void save(@NotNull MergeState state) {
        this.context.save();
    }

    SaveAction(MergeController owner, MergeState state, MergeContext context) {
        super(state);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected void perform(@NotNull Object state) {
        this.save((MergeState)state);
    }
}
