package nortania;

public class Platform {
    /**
     * Read once at class load and lowercased for the prefix tests; a missing property gives an
     * empty name, so both checks are false.
     */
    private static final String OS = System.getProperty("os.name", "").toLowerCase();

    public static boolean isWindows() {
        return OS.startsWith("windows");
    }

    public static boolean isMac() {
        return OS.startsWith("mac");
    }

    /**
     * Whether the program runs in the macOS app sandbox.
     */
    public static boolean isRestricted() {
        return System.getenv("APP_SANDBOX_CONTAINER_ID") != null;
    }
}
