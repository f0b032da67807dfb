package jeus.tool.builder.util;

/**
 * String helpers of the builder.
 */
public class StringUtil {
    /** s with every occurrence of from replaced by to */
    public static String replaceString(String s, String from, String to) {
        return s.replace(from, to);
    }
}
