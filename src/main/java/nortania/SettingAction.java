package nortania;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * A toggle of a kept yes-or-no setting, applied at once and whenever it is switched.
 */
abstract class SettingAction extends ToggleAction {
    private final EditableSetting setting;
    private final Consumer<Boolean> apply;

    SettingAction(@NotNull EditableSetting setting, @NotNull Consumer<Boolean> apply) {
        this.setting = setting;
        this.apply = apply;
        // Applies the stored value once at construction, so the view matches the setting before
        // any toggle.
        apply.accept(setting.get());
    }

    @Override
    protected void run() {
        // Stores the flipped value first, then applies the value that was stored.
        setting.set(!setting.get());
        apply.accept(setting.get());
    }

    @Override
    protected boolean isSelected() {
        return setting.get();
    }
}
