/*
 * Menu action that calls saveAll on the shared MergeContext. It counts as available only while the
 * MergeState is not busy and the context reports modifications. A listener registered in the
 * constructor re-runs update and refreshes the auto-merge controller whenever the context changes.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class AutoMergeAction extends ModelAction {
    private final MergeContext context;

    public AutoMergeAction(@NotNull MergeState state, @NotNull MergeContext context, @NotNull AutoMergeController controller, @NotNull ShellProvider shellProvider) {
        super(state);
        this.context = context;
        context.addChangeListener(new AutoMergeListener(this, controller));
        this.attach();
        this.update();
    }

    protected boolean isAvailable(@NotNull MergeState state) {
        return !state.isBusy() && this.context.isModified();
    }

    protected void autoMerge(@NotNull MergeState state) {
        this.context.saveAll();
    }

    @Override
    protected void perform(@NotNull Object state) {
        this.autoMerge((MergeState)state);
    }

    @Override
    protected boolean isAvailable(@NotNull Object state) {
        return this.isAvailable((MergeState)state);
    }
}
