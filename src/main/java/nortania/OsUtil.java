/*
 * Adds nothing to Platform; its static operating system checks are reachable through this name as
 * well.
 */
package nortania;

public final class OsUtil extends Platform {
}
