/*
 * Fixed English titles for the File, Edit, View and Preview menus.
 */
package nortania;

final class MenuLabels {
	static String file() {
		return "File";
	}

	static String edit() {
		return "Edit";
	}

	static String view() {
		return "View";
	}

	static String preview() {
		return "Preview";
	}
}
