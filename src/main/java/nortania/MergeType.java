/*
 * Kinds of merge; MergeModel reports TWO_WAY while it has no base file.
 */
package nortania;

public enum MergeType {
    TWO_WAY, THREE_WAY
}
