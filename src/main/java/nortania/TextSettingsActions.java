package nortania;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;
import org.jetbrains.annotations.NotNull;

/**
 * Text Settings: picks the font of the texts, and keeps it for the next windows.
 */
final class TextSettingsActions extends GuiAction {
    private final MergeView view;
    private final TextSettings settings;
    private final ShellProvider shellProvider;

    private TextSettingsActions(@NotNull MergeView view, @NotNull TextSettings settings, @NotNull ShellProvider shellProvider) {
        this.view = view;
        this.settings = settings;
        this.shellProvider = shellProvider;
    }

    static GuiAction create(@NotNull MergeView view, @NotNull SettingsStore store, @NotNull ShellProvider shellProvider) {
        return new TextSettingsActions(view, ((MergeSettings) store.getSettings()).getTextSettings(), shellProvider);
    }

    @Override
    protected void run() {
        FontDialog dialog = new FontDialog(shellProvider.getShell());
        dialog.setFontList(new FontData[] {view.getFont()});
        FontData font = dialog.open();
        if (font != null) {
            settings.setFont(font);
            view.setFont(font);
        }
    }
}
