/*
 * Takes each key press as the field's selection instead of typing it, decoding the modifier mask
 * combined with the key code.
 */
package nortania;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.jetbrains.annotations.NotNull;

class KeyCaptureListener extends KeyAdapter {
    private final SelectionTextField field;

    KeyCaptureListener(@NotNull SelectionTextField field) {
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        // Setting doit to false keeps the key from reaching the widget as typed text.
        event.doit = false;
        field.setSelection(SelectionTextField.decodeModifiers(event.stateMask | event.keyCode));
    }
}
