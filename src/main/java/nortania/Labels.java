/*
 * Creates SWT labels under two process-wide switches. setColonSuffix makes addColon append a
 * colon, and setWrapping switches new labels from SWT.LEFT to SWT.WRAP. Both switches are static
 * and affect only labels created after they change.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class Labels
{

    public static Label createLabel(String text,
                                    Composite parent)
    {
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        Label label = new Label(parent, !wrapping ? SWT.LEFT : SWT.WRAP);
        label.setText(addColon(text));
        return label;
    }

    public static Label createLabel(String text,
                                    Editor editor,
                                    Composite parent)
    {
        Label label = createLabel(text, parent);
        label.setData("editor", editor);
        return label;
    }

    public static void setColonSuffix(boolean enable)
    {
        colonSuffix = enable;
    }

    public static void setWrapping(boolean enable)
    {
        wrapping = enable;
    }

    public static String addColon(String text)
    {
        if (text == null)
            return "";
        // With the suffix on, "Name" becomes "Name:", while "Name:" and any text for which
        // Strings.trimToNull returns null stay as they are; a null text yields "".
        if (colonSuffix && !text.endsWith(":") && Strings.trimToNull(text) != null)
            text = text + ":";
        return text;
    }

    private static boolean colonSuffix = false;
    private static boolean wrapping = false;

}
