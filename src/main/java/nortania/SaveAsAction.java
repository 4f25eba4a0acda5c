/*
 * State-bound action whose perform casts the state to MergeState and asks the shared MergeContext
 * to save as; the state argument does not change the call.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class SaveAsAction extends StateAction {
    final MergeContext context;
    final MergeController owner;

    protected void saveAs(@NotNull MergeState state) {
        this.context.saveAs();
    }

    SaveAsAction(MergeController owner, MergeState state, MergeContext context) {
        super(state);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected void perform(@NotNull Object state) {
        this.saveAs((MergeState)state);
    }
}
