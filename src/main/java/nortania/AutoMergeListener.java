/*
 * Change listener that, on each context change, first re-evaluates its owning action's enablement
 * and then refreshes the auto-merge controller.
 */
package nortania;

class AutoMergeListener implements ChangeListener {
    final AutoMergeController controller;
    final AutoMergeAction owner;

    AutoMergeListener(AutoMergeAction owner, AutoMergeController controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void changed() {
        this.owner.update();
        this.controller.refresh();
    }
}
