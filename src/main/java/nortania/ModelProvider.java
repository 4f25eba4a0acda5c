package nortania;

/**
 * The models of a window; each is null when the window has none.
 */
public interface ModelProvider {
    MergeModel getModel();

    CompareModel getCompareModel();

    SyncModel getSyncModel();
}
