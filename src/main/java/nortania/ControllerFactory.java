package nortania;

/**
 * Shared by the controllers of one kind of window.
 */
public final class ControllerFactory {
}
