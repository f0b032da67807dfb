package jeus.servlet.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * URL pattern mapping as the servlet specification defines it, and turning paths into URLs.
 * <p>
 * A pattern "/dir/*" is a prefix mapping (kept under "/dir"), "*.ext" an extension mapping (kept
 * under "ext"), anything else an exact mapping. A path is matched exactly first, then by the
 * longest prefix, then by its extension.
 */
public class URLResolver {

    /**
     * Files a value under the map its URL pattern belongs to.
     */
    public static void addUrlMapping(Map prefixMatch, Map extensionMatch, Map exactMatch,
            String pattern, Object value) {
        if (pattern == null) {
            return;
        }
        pattern = pattern.trim();
        if (pattern.endsWith("/*")) {
            prefixMatch.put(pattern.substring(0, pattern.length() - 2), value);
        } else if (pattern.startsWith("*.")) {
            extensionMatch.put(pattern.substring(2), value);
        } else {
            exactMatch.put(pattern, value);
        }
    }

    public static Object getExactMatch(Map exactMatch, String path) {
        if (path == null) {
            return null;
        }
        return exactMatch.get(path);
    }

    /**
     * @return the value of the longest prefix mapping covering path, or null
     */
    public static Object getPrefixMatch(Map prefixMatch, String path) {
        List all = getAllPrefixMatch(prefixMatch, path);
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * @return the values of every prefix mapping covering path, longest prefix first
     */
    public static List getAllPrefixMatch(Map prefixMatch, String path) {
        List result = new ArrayList();
        if (path == null || prefixMatch.isEmpty()) {
            return result;
        }
        String p = path;
        while (true) {
            Object v = prefixMatch.get(p);
            if (v != null) {
                result.add(v);
            }
            int slash = p.lastIndexOf('/');
            if (slash < 0) {
                break;
            }
            p = p.substring(0, slash);
        }
        return result;
    }

    /**
     * @return the value mapped to the extension of the last segment of path, or null
     */
    public static Object getExtensionMatch(Map extensionMatch, String path) {
        if (path == null) {
            return null;
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return extensionMatch.get(last.substring(dot + 1));
    }

    /**
     * Turns a path into a URL: a URL string ("file:", "jar:", "http:" ...) is taken as it is, a
     * file path becomes an absolute file URL (a trailing separator is kept).
     */
    public static URL resolve(String path) throws MalformedURLException {
        if (path == null) {
            throw new MalformedURLException("null path");
        }
        int colon = path.indexOf(':');
        if (colon > 1) {
            try {
                return new URL(path);
            } catch (MalformedURLException e) {
                // not a URL: a file path
            }
        }
        boolean dir = path.endsWith("/") || path.endsWith(File.separator);
        String abs = new File(path).getAbsolutePath().replace(File.separatorChar, '/');
        if (!abs.startsWith("/")) {
            abs = "/" + abs;
        }
        if (dir && !abs.endsWith("/")) {
            abs += "/";
        }
        return new URL("file", "", abs);
    }
}
