package jeus.servlet.util;

import java.io.File;

/**
 * Path helpers of the web container.
 */
public class FileUtil {

    /**
     * Tells whether a file path is absolute: it starts with a slash or a backslash, or with a
     * drive letter and a colon followed by a slash or backslash ("C:/apps", "C:\apps").
     */
    public static boolean isAbsolutePath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        char c = path.charAt(0);
        if (c == '/' || c == '\\') {
            return true;
        }
        if (path.length() >= 3 && Character.isLetter(c) && path.charAt(1) == ':'
                && (path.charAt(2) == '/' || path.charAt(2) == '\\')) {
            return true;
        }
        return new File(path).isAbsolute();
    }

    /**
     * Resolves a relative URI path against the directory of a lookup path, as a relative request
     * dispatcher path is resolved: catPath("/a/b.jsp", "c.jsp") is "/a/c.jsp". "." and ".."
     * segments are folded.
     *
     * @return the resolved path, or null when lookupPath is null or ".." climbs above the root
     */
    public static String catPath(String lookupPath, String path) {
        if (lookupPath == null || path == null) {
            return null;
        }
        int slash = lookupPath.lastIndexOf('/');
        String base = (slash < 0) ? "/" : lookupPath.substring(0, slash + 1);
        if (!base.startsWith("/")) {
            base = "/" + base;
        }
        return normalize(base + path);
    }

    private static String normalize(String path) {
        String query = "";
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q);
            path = path.substring(0, q);
        }
        String[] parts = path.split("/", -1);
        java.util.LinkedList segments = new java.util.LinkedList();
        for (int i = 1; i < parts.length; i++) {
            String s = parts[i];
            if (s.equals(".")) {
                if (i == parts.length - 1) segments.add("");
            } else if (s.equals("..")) {
                if (segments.isEmpty()) {
                    return null;
                }
                segments.removeLast();
                if (i == parts.length - 1) segments.add("");
            } else if (s.length() > 0 || i == parts.length - 1) {
                segments.add(s);
            }
        }
        StringBuffer sb = new StringBuffer();
        for (java.util.Iterator it = segments.iterator(); it.hasNext();) {
            sb.append('/').append(it.next());
        }
        if (sb.length() == 0) {
            sb.append('/');
        }
        return sb.append(query).toString();
    }

    /**
     * Turns the file part of a file URL into a path of this platform: %-escapes are decoded, and
     * a drive letter loses the slash before it ("/C:/apps" gives "C:\apps" on Windows).
     */
    public static String patch(String urlFile) {
        if (urlFile == null) {
            return null;
        }
        String path = urlFile;
        if (path.indexOf('%') >= 0) {
            try {
                path = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                // an undecodable path is taken as it is
            }
        }
        if (path.length() >= 3 && path.charAt(0) == '/' && Character.isLetter(path.charAt(1))
                && path.charAt(2) == ':') {
            path = path.substring(1);
        }
        return path.replace('/', File.separatorChar);
    }

    /**
     * Adds the paths of the entries of a directory to the list; a directory's path ends with the
     * separator.
     */
    public static void listFiles(String dir, java.util.ArrayList list) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            list.add(files[i].isDirectory() ? withSeparator(files[i].getPath()) : files[i].getPath());
        }
    }

    /**
     * Adds the path of a directory (ending with the separator) and of everything below it to the
     * list.
     */
    public static void listFilesRecursively(String dir, java.util.ArrayList list) {
        File d = new File(dir);
        if (!d.isDirectory()) {
            if (d.exists()) {
                list.add(d.getPath());
            }
            return;
        }
        String path = withSeparator(dir);
        list.add(path);
        File[] files = d.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            listFilesRecursively(path + files[i].getName(), list);
        }
    }

    private static String withSeparator(String path) {
        return path.endsWith(File.separator) || path.endsWith("/") ? path : path + File.separator;
    }
}
