/*
 * Chooses between LINES and CHARACTERS as the granularity for differences.
 */
package nortania;

public enum DiffGranularity {
	LINES, CHARACTERS
}
