/*
 * Listener that disposes its font when called; SelectionTextField registers it for its text's
 * Dispose event, so the font it creates on macOS is released together with the widget.
 */
package nortania;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class FontDisposer
        implements Listener
{

    FontDisposer(SelectionTextField owner,
                 Font font)
    {
        this.owner = owner;
        this.font = font;
    }

    @Override
    public void handleEvent(Event event)
    {
        font.dispose();
    }

    final SelectionTextField owner;
    final Font font;
}
