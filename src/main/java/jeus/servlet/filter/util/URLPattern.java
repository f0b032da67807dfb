package jeus.servlet.filter.util;

/**
 * URL patterns of servlet and filter mappings, as the servlet specification writes them:
 * "/path" (exact), "/dir/*" (path prefix), "*.ext" (extension) and "/" (default).
 */
public class URLPattern {

    /**
     * A pattern is valid when it is an extension pattern "*.ext" with no slash, or starts with
     * "/" and has a '*' only as its "/*" ending. The empty pattern is not valid.
     */
    public static boolean isValid(String pattern) {
        if (pattern == null || pattern.length() == 0) {
            return false;
        }
        if (pattern.startsWith("*.")) {
            return pattern.indexOf('/') < 0 && pattern.indexOf('*', 1) < 0;
        }
        if (!pattern.startsWith("/")) {
            return false;
        }
        int star = pattern.indexOf('*');
        return star < 0 || (star == pattern.length() - 1 && pattern.endsWith("/*"));
    }

    /**
     * Whether a path within a context (starting with "/") is covered by a pattern: "/dir/*"
     * covers "/dir" and everything below it, "*.ext" every path whose last segment ends in
     * ".ext", "/" every path, and any other pattern only the same path.
     */
    public static boolean matches(String pattern, String path) {
        if (pattern == null || path == null) {
            return false;
        }
        if (pattern.equals("/") || pattern.equals("/*")) {
            return true;
        }
        if (pattern.endsWith("/*")) {
            String prefix = pattern.substring(0, pattern.length() - 2);
            return path.equals(prefix) || path.startsWith(prefix + "/");
        }
        if (pattern.startsWith("*.")) {
            String last = path.substring(path.lastIndexOf('/') + 1);
            return last.endsWith(pattern.substring(1));
        }
        return pattern.equals(path);
    }
}
