/*
 * A single callback with no argument and no result, so a lambda can implement it.
 */
package nortania;

public interface StepCallback {
	void run();
}
