package nortania;

public class Platform {
    private static final String OS = System.getProperty("os.name", "").toLowerCase();

    public static boolean isWindows() {
        return OS.startsWith("windows");
    }

    public static boolean isMac() {
        return OS.startsWith("mac");
    }
}
