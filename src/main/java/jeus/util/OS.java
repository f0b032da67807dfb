package jeus.util;

/**
 * The operating system the JVM runs on.
 */
public class OS {
    private static final String NAME = System.getProperty("os.name", "");

    public static boolean isWindows() {
        return NAME.startsWith("Windows");
    }
}
