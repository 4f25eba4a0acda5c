/*
 * Base for text fields that turns raw widget text into a value. computeValue passes getRawValue
 * through Strings.normalize with the pattern from setPattern and with the trimming and skip-empty
 * flags, which the constructor sets to true and which nothing here changes. getValue maps a null
 * result to "", and getNonEmptyValue maps both null and "" to null. close calls onClose at most
 * once.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class TextFieldBase extends ControlBase
{

    protected TextFieldBase(String label, Composite parent)
    {
        super(label, parent);
        trimming = true;
        skipEmpty = true;
        closed = false;
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
    }

    public final String getNonEmptyValue()
    {
        String s = computeValue();
        if (s == null)
            return null;
        if (s.length() == 0)
            return null;
        else
            return s;
    }

    public final String getValue()
    {
        String s = computeValue();
        if (s != null)
            return s;
        return "";
    }

    public final void setPattern(String regexPattern)
    {
        // Until this is called the pattern stays null, and normalize receives null.
        pattern = Strings.toPattern(regexPattern);
    }

    protected abstract String getRawValue();

    public abstract Control getControl();

    public abstract void setText(String text);

    protected abstract void onClose();

    public boolean isClosed()
    {
        return closed;
    }

    public void close()
    {
        // Repeated close calls return here, so onClose never runs twice.
        if (closed)
            return;
        closed = true;
        onClose();
    }

    private String computeValue()
    {
        String s = getRawValue();
        if (s == null)
            return null;
        else
            return Strings.normalize(s, pattern, trimming, skipEmpty);
    }

    private String pattern;
    private boolean trimming;
    private boolean skipEmpty;
    private boolean closed;
}
