/*
 * Lays out a LabeledContainer's composite, which must hold exactly the indicator label followed by
 * one wrapped control. The preferred size puts both side by side. layout pins a visible label to
 * the right edge, vertically centred, and gives the control the space to its left, or the whole
 * client area when the label is hidden.
 */
package nortania;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

class LabeledLayout extends Layout
{

    LabeledLayout(LabeledContainer labeledcontainer)
    {
        super();
        owner = labeledcontainer;
    }

    protected Point computeSize(Composite composite,
                                int i,
                                int j,
                                boolean flag)
    {
        Checks.assertTrue(composite == owner.container);
        Control acontrol[] = owner.container.getChildren();
        // Any child count other than two, including a lone label before the control exists, throws
        // LayoutException.
        if (acontrol.length != 2)
            throw new LayoutException("not more than 2 childs supported");
        Point point = new Point(0, 0);
        // Size hints are not consulted: widths add up and the taller child sets the height, so a
        // 16x16 label beside a 200x22 text gives 216x22.
        for (Control control : acontrol)
        {
            Point point1 = com.syntevo.q.gui.ControlSizes.getPreferredSize(control);
            point.x += point1.x;
            point.y = Math.max(point.y, point1.y);
        }

        return point;
    }

    protected void layout(Composite composite,
                          boolean flag)
    {
        Checks.assertTrue(composite == owner.container);
        Control acontrol[] = owner.container.getChildren();
        if (acontrol.length != 2)
            throw new LayoutException("not more than 2 childs supported");
        Checks.assertTrue(acontrol[0] == owner.label);
        Control control = acontrol[1];
        Rectangle rectangle = composite.getClientArea();
        if (owner.label.getVisible())
        {
            Point point = com.syntevo.q.gui.ControlSizes.getPreferredSize(owner.label);
            int width = point.x;
            int height = point.y;
            // For a client area of (0, 0, 300, 30) and a 16x16 label, x = 284 and y = 7.
            int x = (rectangle.x + rectangle.width) - width;
            int y = rectangle.y + (rectangle.height - height) / 2;
            owner.label.setBounds(x, y, width, height);
            // The width passed is x, the label's left edge, which equals the remaining width only
            // when the client area starts at x=0.
            control.setBounds(rectangle.x, rectangle.y, x, rectangle.y + rectangle.height);
        } else
        {
            control.setBounds(rectangle.x, rectangle.y, rectangle.x + rectangle.width, rectangle.y + rectangle.height);
        }
    }

    final LabeledContainer owner;
}
