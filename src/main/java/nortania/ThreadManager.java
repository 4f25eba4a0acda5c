package nortania;

/**
 * Shared by the jobs of one merge window.
 */
public final class ThreadManager {
}
