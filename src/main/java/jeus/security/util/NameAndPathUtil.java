package jeus.security.util;

import java.io.File;

/**
 * Joins directory names of the security configuration.
 */
public class NameAndPathUtil {
    /**
     * The path with one file separator at its end, so a file name can follow it; null stays null.
     */
    public static String getPathWithEndingSeparator(String path) {
        if (path == null) {
            return null;
        }
        if (path.endsWith(File.separator) || path.endsWith("/")) {
            return path;
        }
        return path + File.separator;
    }
}
