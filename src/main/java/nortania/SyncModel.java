package nortania;

/**
 * The model of a directory compare window.
 */
public interface SyncModel {
}
