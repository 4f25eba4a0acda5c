/*
 * Gives access to the merge, compare and sync models from one object.
 */
package nortania;

public interface ModelProvider {
    MergeModel getModel();

    CompareModel getCompareModel();

    SyncModel getSyncModel();
}
