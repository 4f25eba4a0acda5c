/*
 * An interface that declares no members.
 */
package nortania;

public interface SyncModel {
}
