/*
 * On any event, removes the tracker's traverse filter by calling its focus-lost handler with no
 * event.
 */
package nortania;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

class FocusTrackerDisposer implements Listener {
    private final SelectionTextField field;
    private final FocusTracker tracker;

    FocusTrackerDisposer(@NotNull SelectionTextField field, @NotNull FocusTracker tracker) {
        this.field = field;
        this.tracker = tracker;
    }

    @Override
    public void handleEvent(Event event) {
        tracker.focusLost(null);
    }
}
