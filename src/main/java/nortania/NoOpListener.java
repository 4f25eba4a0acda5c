/*
 * View listener that ignores every event and the close notification.
 */
package nortania;

final class NoOpListener implements ViewListener {
    @Override
    public void onEvent(ViewEvent event, ViewEventContext context) {

    }

    @Override
    public void onClose() {

    }
}
