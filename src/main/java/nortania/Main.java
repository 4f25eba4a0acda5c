package nortania;

import java.io.File;
import java.nio.charset.Charset;

import org.eclipse.swt.widgets.Display;

/**
 * Starts the program: {@code Main LEFT_DIR RIGHT_DIR} compares two folders, {@code Main LEFT RIGHT
 * BASE} merges three files; it runs until the last window is closed.
 */
public final class Main {
    public static void main(String[] args) {
        if (args.length != 2 && args.length != 3) {
            System.err.println("usage: Main LEFT_DIR RIGHT_DIR, or Main LEFT RIGHT BASE");
            // Exit status 2 for a wrong argument count.
            System.exit(2);
        }
        Display display = new Display();
        FileEncoding encoding = new FileEncoding(Charset.defaultCharset());
        if (args.length == 2) {
            new SyncContext(new Session(), new File(args[0]), new File(args[1]));
        } else {
            // All three files are read in the platform's default encoding.
            new Session().openMerge(new File(args[0]), encoding, new File(args[1]), encoding, new File(args[2]), encoding);
        }
        // Runs until the last shell is closed; sleeps while no event is queued.
        while (display.getShells().length > 0) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }
}
