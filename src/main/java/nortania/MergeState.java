/*
 * Holds whether a merge window is busy. Every setBusy call notifies every listener, even when the
 * value does not change.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MergeState {
    private final List<ChangeListener> listeners = new ArrayList<>();
    private boolean busy;

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        listeners.forEach(ChangeListener::changed);
    }

    void addChangeListener(@NotNull ChangeListener listener) {
        listeners.add(listener);
    }
}
