package nortania;

/**
 * The menu bar definitions, one of each kind of window, made when first asked for.
 */
public final class MenuRegistry {
    private MergeMenus mergeMenus;

    public MergeMenus getMergeMenus() {
        if (mergeMenus == null) {
            mergeMenus = new MergeMenus();
        }
        return mergeMenus;
    }
}
