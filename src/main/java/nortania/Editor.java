/*
 * Holds a widget's label, its mandatory flag and its change listeners; notifyChanged hands the
 * editor to a new EditorNotifier and runs it.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public abstract class Editor {
    private final String label;
    private boolean mandatory;
    /**
     * Package-visible and created with the first listener, so it stays null for an editor that no
     * one listens to.
     */
    List<EditorChangeListener> listeners;

    protected Editor(String label) {
        this.label = label;
    }

    public abstract Control getWidget();

    public String getLabel() {
        return label;
    }

    public void setMandatory() {
        mandatory = true;
    }

    /**
     * Editors are optional until setMandatory is called, and nothing here can clear the flag
     * again.
     */
    public boolean isOptional() {
        return !mandatory;
    }

    public void addChangeListener(@NotNull EditorChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void notifyChanged() {
        new EditorNotifier(this).run();
    }
}
