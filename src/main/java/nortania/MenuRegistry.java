package nortania;

/**
 * The menu bar definitions, one of each kind of window, made when first asked for.
 */
public final class MenuRegistry {
    /**
     * Each definition is made on the first getter call; later calls return that instance.
     */
    private MergeMenus mergeMenus;
    private SyncMenuBar syncMenuBar;

    public MergeMenus getMergeMenus() {
        if (mergeMenus == null) {
            mergeMenus = new MergeMenus();
        }
        return mergeMenus;
    }

    public SyncMenuBar getSyncMenuBar() {
        if (syncMenuBar == null) {
            syncMenuBar = new SyncMenuBar();
        }
        return syncMenuBar;
    }
}
