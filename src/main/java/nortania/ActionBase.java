/*
 * Holds a button's text, image, tool tip and enabled state in one place and copies them onto every
 * bound button. Each setter stores its value and then calls update. bind adds a button and pushes
 * the current state to it at once. Subclasses supply execute, which ButtonFactory calls when the
 * button is selected.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;

public abstract class ActionBase {
    private final List<Button> buttons = new ArrayList<>();
    private String text;
    private Image image;
    private String toolTip;
    private boolean enabled = true;

    protected abstract void execute();

    public void setText(String text) {
        this.text = text;
        update();
    }

    public void setImage(Image image) {
        this.image = image;
        update();
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
        update();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    void bind(Button button) {
        buttons.add(button);
        // Removing the button when it is disposed keeps update from touching disposed widgets.
        button.addDisposeListener(event -> buttons.remove(button));
        update();
    }

    private void update() {
        for (Button button : buttons) {
            // A null text leaves the button's own text alone, but a null image or tool tip is
            // passed on and clears the button's value.
            if (text != null) {
                button.setText(text);
            }
            button.setImage(image);
            button.setToolTipText(toolTip);
            button.setEnabled(enabled);
        }
    }
}
