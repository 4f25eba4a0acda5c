/*
 * Actions whose run step hands all the work to runMerge.
 */
package nortania;

public abstract class UiCommand extends GuiAction {
    protected abstract void runMerge();

    @Override
    protected void run() {
        runMerge();
    }
}
