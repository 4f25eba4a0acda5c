/*
 * Collects controls and reports the largest preferred width among them.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import com.syntevo.q.gui.ControlSizes;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class WidthGroup {
    private final List<Control> controls = new ArrayList<>();

    public void add(@NotNull Control control) {
        controls.add(control);
    }

    public boolean contains(Control control) {
        return controls.contains(control);
    }

    public int getWidth() {
        // Each control's preferred width is measured on every call; an empty group gives 0.
        return controls.stream().mapToInt(control -> ControlSizes.getPreferredSize(control).x).max().orElse(0);
    }
}
