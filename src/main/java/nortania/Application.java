package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The one application object of a run: its preferences and its windows.
 */
public class Application {
    private final Preferences preferences = new Preferences();
    private final MenuRegistry menuRegistry = new MenuRegistry();

    public Preferences getPreferences() {
        return preferences;
    }

    public MergeContext openMerge(@NotNull File left, @NotNull FileEncoding leftEncoding, @NotNull File right, @NotNull FileEncoding rightEncoding,
                          @NotNull File base, @NotNull FileEncoding baseEncoding) {
        MergeModel model = new MergeModel();
        // All three files are loaded before the merge context is created.
        model.load(left, leftEncoding, right, rightEncoding, base, baseEncoding);
        return new MergeContext(this, model);
    }

    public MenuRegistry getMenuRegistry() {
        return menuRegistry;
    }

    /**
     * Closes every window, each asking first to save its changes, until one is kept open.
     */
    public void exit() {
        for (Shell shell : Display.getCurrent().getShells()) {
            // Only top-level shells are closed. A dialog has a parent and goes with its window.
            if (!shell.isDisposed() && shell.getParent() == null) {
                shell.close();
                // A shell still open after close was kept by its window, for example when its save
                // question was cancelled, so exiting stops there.
                if (!shell.isDisposed()) {
                    return;
                }
            }
        }
    }
}
