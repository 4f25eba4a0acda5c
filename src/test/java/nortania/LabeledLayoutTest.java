/*
 * Tests a LabeledContainer that places a label beside a single control: its preferred size, where
 * the label and control go once the label is visible, and its refusal of a third child.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LabeledLayoutTest {
    private final Shell shell = Gui.shell();
    private final LabeledContainer labeled = new LabeledContainer();
    /**
     * wrap creates the container on the shell; the text made next becomes the control beside the
     * label.
     */
    private final Composite container = labeled.wrap(shell);
    private final Text text = new Text(container, SWT.BORDER);

    @AfterEach
    void dispose() {
        shell.dispose();
    }

    @Test
    void sizeAddsWidthsAndTakesTheTallerHeight() {
        Point label = labeled.label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        Point field = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        // Widths add and the taller height wins, for example a 40x15 label and a 100x20 field give
        // 140x20; wrapping a control that is already inside returns the same container.
        assertEquals(new Point(label.x + field.x, Math.max(label.y, field.y)), container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        assertSame(container, labeled.wrap(text));
    }

    @Test
    void visibleLabelSitsFlushRightAndTheControlTakesTheRest() {
        // While the label is hidden, the text fills the whole 200x30.
        container.setSize(200, 30);
        container.layout();
        assertEquals(new Rectangle(0, 0, 200, 30), text.getBounds());
        labeled.label.setVisible(true);
        container.layout();
        Point label = labeled.label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        // The visible label sits against the right edge and is centred vertically: a 40x16 label
        // lands at (160, 7), leaving the text 160 wide.
        assertEquals(new Rectangle(200 - label.x, (30 - label.y) / 2, label.x, label.y), labeled.label.getBounds());
        assertEquals(new Rectangle(0, 0, 200 - label.x, 30), text.getBounds());
    }

    @Test
    void aThirdChildIsRefused() {
        new Text(container, SWT.NONE);
        // With three children, both computeSize and layout throw LayoutException.
        assertThrows(LayoutException.class, () -> container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        assertThrows(LayoutException.class, () -> container.layout());
    }
}
