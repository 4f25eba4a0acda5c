package nortania;

/**
 * Compares a file pair again after one of its files was saved.
 */
public interface NodeUpdater {
    void update();
}
