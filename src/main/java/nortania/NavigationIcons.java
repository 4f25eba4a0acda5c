/*
 * Both navigation icons return the same shared blank image from Resources.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

final class NavigationIcons {
	static Image previous() {
		return Resources.blank();
	}

	static Image next() {
		return Resources.blank();
	}
}
