/*
 * Lets the user pick the text font in a font dialog, then saves the choice in the text settings
 * and applies it to the view through the given callback.
 */
package nortania;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;
import org.jetbrains.annotations.NotNull;

final class TextSettingsActions extends GuiAction {
    private final Supplier<FontData> font;
    private final Consumer<FontData> apply;
    private final TextSettings settings;
    private final ShellProvider shellProvider;

    /**
     * The view's font getter and setter arrive as functions, so this action only needs them and
     * not the view itself.
     */
    TextSettingsActions(@NotNull Supplier<FontData> font, @NotNull Consumer<FontData> apply, @NotNull TextSettings settings, @NotNull ShellProvider shellProvider) {
        this.font = font;
        this.apply = apply;
        this.settings = settings;
        this.shellProvider = shellProvider;
    }

    static GuiAction create(@NotNull MergeView view, @NotNull SettingsStore store, @NotNull ShellProvider shellProvider) {
        // The store's settings must be a MergeSettings, or the cast throws ClassCastException.
        return new TextSettingsActions(view::getFont, view::setFont, ((MergeSettings) store.getSettings()).getTextSettings(), shellProvider);
    }

    @Override
    protected void run() {
        FontDialog dialog = new FontDialog(shellProvider.getShell());
        // The dialog opens with the view's current font as its only preselected entry.
        dialog.setFontList(new FontData[] {this.font.get()});
        FontData font = dialog.open();
        // open returns null when the dialog is cancelled, so nothing is saved or applied then;
        // otherwise the font is saved before the view gets it.
        if (font != null) {
            settings.setFont(font);
            apply.accept(font);
        }
    }
}
