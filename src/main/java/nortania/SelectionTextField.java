/*
 * Text field that shows a single key stroke as its value. It registers a KeyCaptureListener for
 * key events and a FocusTracker that is cleaned up on dispose. setSelection keeps the selection
 * field and the displayed text in step and notifies listeners only on a real change. On macOS a
 * dedicated font is created and later disposed with the widget.
 */
package nortania;

import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public final class SelectionTextField extends ControlBase
{

    public SelectionTextField(String label, Composite parent)
    {
        super(label, parent);
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        text = com.syntevo.q.gui.Widgets.createPlainText(parent);
        if (Platform.isMac())
        {
            Font font = new Font(text.getDisplay(), "Lucida Grande", 13, SWT.NORMAL);
            text.setFont(font);
            text.addListener(SWT.Dispose, new FontDisposer(this, font));
        }
        text.addKeyListener(new KeyCaptureListener(this));
        FocusTracker focusTracker = new FocusTracker(this, text.getDisplay());
        text.addFocusListener(focusTracker);
        text.addListener(SWT.Dispose, new FocusTrackerDisposer(this, focusTracker));
        // Because selection starts as null, this call returns at the equality check, leaving the
        // text empty and sending no notification.
        setSelection(null);
    }

    @Override
    public Control getWidget()
    {
        return text;
    }

    @Override
    public boolean isOptional()
    {
        return true;
    }

    public com.syntevo.q.gui.KeyStroke getSelection()
    {
        return selection;
    }

    public void setSelection(com.syntevo.q.gui.KeyStroke keyStroke)
    {
        if (Objects.equals(selection, keyStroke))
            return;
        selection = keyStroke;
        if (keyStroke != null)
        {
            String shown = keyStroke.format();
            this.text.setText(shown);
            // Puts the caret after the formatted stroke rather than selecting it.
            this.text.setSelection(shown.length());
        } else
        {
            this.text.setText("");
        }
        notifyChanged();
    }

    static com.syntevo.q.gui.KeyStroke decodeModifiers(int code)
    {
        int modifiers = code & SWT.MODIFIER_MASK;
        // For code = SWT.CTRL | 'A', modifiers is SWT.CTRL and key is 'A'; a code holding only
        // modifier bits gives key 0.
        int key = code == modifiers ? 0 : code - modifiers;
        return com.syntevo.q.gui.KeyStroke.of(modifiers, key);
    }

    private final Text text;
    com.syntevo.q.gui.KeyStroke selection;
}
