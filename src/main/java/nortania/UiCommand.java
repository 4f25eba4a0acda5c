package nortania;

/**
 * An action whose run is one command.
 */
public abstract class UiCommand extends GuiAction {
    protected abstract void runMerge();

    @Override
    protected void run() {
        runMerge();
    }
}
