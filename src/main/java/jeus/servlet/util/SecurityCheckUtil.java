package jeus.servlet.util;

/**
 * Checks of request paths that must not reach an application's private directories.
 */
public class SecurityCheckUtil {

    /**
     * Whether a path within a context points into WEB-INF (or META-INF when checkMetaInf is set),
     * whatever its case, its backslashes or its "." and ".." segments: "/WEB-INF/web.xml",
     * "/a/../web-inf/x" and "/web-inf" all do.
     */
    public static boolean isUriWithWebInf(String path, boolean checkMetaInf) {
        if (path == null) {
            return false;
        }
        String p = path.replace('\\', '/');
        java.util.LinkedList segments = new java.util.LinkedList();
        java.util.StringTokenizer st = new java.util.StringTokenizer(p, "/");
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.equals(".")) {
                continue;
            }
            if (s.equals("..")) {
                if (!segments.isEmpty()) {
                    segments.removeLast();
                }
                continue;
            }
            segments.add(s);
        }
        if (segments.isEmpty()) {
            return false;
        }
        String first = ((String) segments.getFirst()).trim();
        // a trailing dot or space is dropped by some file systems: "WEB-INF." is WEB-INF
        while (first.endsWith(".") || first.endsWith(" ")) {
            first = first.substring(0, first.length() - 1);
        }
        return first.equalsIgnoreCase("WEB-INF") || (checkMetaInf && first.equalsIgnoreCase("META-INF"));
    }
}
