/*
 * A text field editor backed by a Text widget that subclasses supply through getTextWidget.
 * Reading the value, setText, getControl and closing all go through that widget. Subclasses call
 * attachText so that edits in the widget are forwarded to the field.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

public abstract class EditableField extends TextFieldBase {
    protected EditableField(String label, @NotNull Composite parent) {
        super(label, parent);
    }

    protected static void attachText(@NotNull EditableField field, @NotNull Text text) {
        text.addModifyListener(new ModifyForwarder(field));
    }

    public abstract Text getTextWidget();

    @Override
    protected String getRawValue() {
        return getTextWidget().getText();
    }

    @Override
    public Control getControl() {
        return getTextWidget();
    }

    @Override
    public void setText(@NotNull String text) {
        getTextWidget().setText(text);
    }

    @Override
    protected void onClose() {
        // Closing disposes the widget, so the field cannot be used afterwards.
        getTextWidget().dispose();
    }
}
