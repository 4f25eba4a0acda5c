/*
 * A callback whose single update method takes no arguments and returns nothing.
 */
package nortania;

public interface NodeUpdater {
	void update();
}
