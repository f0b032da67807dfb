package jeus.servlet.engine;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Finds the servlet a path within a context maps to, by the rules of the servlet specification:
 * an exact mapping first, then the longest path prefix mapping ("/dir/*"), then an extension
 * mapping ("*.ext"). The default servlet ("/") is the caller's business
 * ({@link #setDefaultServlet}). The tables are the servlet manager's, keyed by the URL pattern as
 * written.
 */
public class ServletMapper {

    private Hashtable pathMapped;

    private Hashtable prefixMapped;

    private Hashtable extensionMapped;

    private ExecutionWrapper wrapper;

    private String servletPath;

    private String pathInfo;

    public void setMapTables(Hashtable pathMapped, Hashtable prefixMapped, Hashtable extensionMapped) {
        this.pathMapped = pathMapped;
        this.prefixMapped = prefixMapped;
        this.extensionMapped = extensionMapped;
    }

    /**
     * Maps a path (the request URI without the context path, starting with "/").
     *
     * @return the servlet found, or null; servlet path and path info are set for a match
     */
    public ExecutionWrapper lookupServlet(String lookupPath) {
        wrapper = null;
        servletPath = null;
        pathInfo = null;
        if (lookupPath == null) {
            return null;
        }

        // 1. exact
        if (pathMapped != null) {
            ExecutionWrapper w = (ExecutionWrapper) pathMapped.get(lookupPath);
            if (w != null) {
                return found(w, lookupPath, null);
            }
        }

        // 2. longest prefix: "/a/b/*" covers "/a/b" and "/a/b/..."; "/*" covers everything
        if (prefixMapped != null && !prefixMapped.isEmpty()) {
            String best = null;
            ExecutionWrapper bestWrapper = null;
            for (Enumeration e = prefixMapped.keys(); e.hasMoreElements();) {
                String pattern = (String) e.nextElement();
                String prefix = pattern.substring(0, pattern.length() - 2);
                boolean covers = lookupPath.equals(prefix) || lookupPath.startsWith(prefix + "/");
                if (covers && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                    bestWrapper = (ExecutionWrapper) prefixMapped.get(pattern);
                }
            }
            if (bestWrapper != null) {
                String rest = lookupPath.substring(best.length());
                return found(bestWrapper, best, rest.length() == 0 ? null : rest);
            }
        }

        // 3. extension of the last segment
        if (extensionMapped != null && !extensionMapped.isEmpty()) {
            String last = lookupPath.substring(lookupPath.lastIndexOf('/') + 1);
            int dot = last.lastIndexOf('.');
            if (dot >= 0) {
                ExecutionWrapper w = (ExecutionWrapper) extensionMapped.get("*" + last.substring(dot));
                if (w != null) {
                    return found(w, lookupPath, null);
                }
            }
        }
        return null;
    }

    private ExecutionWrapper found(ExecutionWrapper w, String servletPath, String pathInfo) {
        this.wrapper = w;
        this.servletPath = servletPath;
        this.pathInfo = pathInfo;
        return w;
    }

    /**
     * Sets the result when no mapping matched: the whole path is the servlet path. An empty path
     * info is no path info.
     */
    public void setDefaultServlet(ExecutionWrapper wrapper, String servletPath, String pathInfo) {
        found(wrapper, servletPath, (pathInfo == null || pathInfo.length() == 0) ? null : pathInfo);
    }

    public ExecutionWrapper getExecutionWrapper() {
        return wrapper;
    }

    public String getServletPath() {
        return servletPath;
    }

    public String getPathInfo() {
        return pathInfo;
    }
}
