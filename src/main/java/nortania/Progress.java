/*
 * A callback that receives how much of a job is done as a fraction.
 */
package nortania;

public interface Progress {
	void worked(double fraction);
}
