/*
 * Opens a URL with the system's program for it. A null URL returns false without launching
 * anything.
 */
package nortania;

import org.eclipse.swt.program.Program;

public final class BrowserLauncher {
    public static boolean open(String url) {
        return url != null && Program.launch(url);
    }
}
