package nortania;

/**
 * Which texts a merge window shows: in one row, or left and right above the merged text.
 */
public enum MergeLayout {
    /**
     * LEFT_RIGHT_MERGE stacks the sides above the merged text; the others share one row.
     */
    LEFT_MERGE_RIGHT, LEFT_MERGE, MERGE_RIGHT, LEFT_RIGHT_MERGE
}
