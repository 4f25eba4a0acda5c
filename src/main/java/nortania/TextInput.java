/*
 * Text input field backed by an SWT Text, single-line through create or multi-line through
 * createMultiLine. The constructor sets the normalisation pattern, creates the widget, connects it
 * through attachText and applies ControlSetup. getWidget, getTextWidget and getTextField all
 * return that same Text. Optionality starts from ControlBase's answer and can be overridden with
 * setOptional.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextInput extends EditableField
{

    public static TextInput create(
            String label,
            Composite parent)
    {
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        return new TextInput(label, false, parent);
    }

    public static TextInput createMultiLine(
            String label,
            Composite parent)
    {
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        return new TextInput(label, true, parent);
    }

    public TextInput(
            String label,
            boolean multiLine,
            Composite parent)
    {
        super(label, parent);
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "2"
            }));
        setPattern(" \t\r\n");
        textField = com.syntevo.q.gui.Widgets.createInputText(multiLine, parent);
        attachText(this, textField);
        ControlSetup.apply(textField);
    }

    @Override
    public Text getTextWidget()
    {
        return getTextField();
    }

    @Override
    public final Control getWidget()
    {
        return textField;
    }

    @Override
    public boolean isOptional()
    {
        return optional;
    }

    public final Text getTextField()
    {
        return textField;
    }

    public void setTextLimit(int limit)
    {
        getTextField().setTextLimit(limit);
    }

    public void setVisibleWidth(int charLimit)
    {
        // The width is given in characters, so it must be at least 1; FileChooserField uses 30.
        Checks.assertTrue(charLimit > 0);
        com.syntevo.q.gui.TextSizes.setWidthInChars(charLimit, getTextField());
    }

    public void setOptional(boolean optional)
    {
        this.optional = optional;
    }

    private final Text textField;
    /**
     * super.isOptional calls the ControlBase version, not this class's override, and it runs after
     * the superclass constructor but before the constructor body above.
     */
    private boolean optional = super.isOptional();
}
