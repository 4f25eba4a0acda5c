/*
 * Creates a new AppLogger over the JDK logger of the given name on each call.
 */
package nortania;

import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public final class AppLoggers {
    public static AppLogger get(@NotNull String name) {
        return new AppLogger(Logger.getLogger(name));
    }
}
