package nortania;

/**
 * The model of a two-file compare window.
 */
public interface CompareModel {
}
