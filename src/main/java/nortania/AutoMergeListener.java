package nortania;

/**
 * Bridges context changes to both the action's enabled state and the auto-merge controller.
 */
class AutoMergeListener implements ChangeListener {
    final AutoMergeController action;
    final AutoMergeAction owner;

    AutoMergeListener(AutoMergeAction owner, AutoMergeController action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void changed() {
        this.owner.update();
        this.action.refresh();
    }
}
