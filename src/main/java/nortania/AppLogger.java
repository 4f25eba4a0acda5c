/*
 * Wraps a java.util.logging logger and offers only warning-level logging with a message and a
 * cause.
 */
package nortania;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public final class AppLogger {
    private final Logger logger;

    AppLogger(@NotNull Logger logger) {
        this.logger = logger;
    }

    public void warn(String message, Throwable cause) {
        logger.log(Level.WARNING, message, cause);
    }
}
