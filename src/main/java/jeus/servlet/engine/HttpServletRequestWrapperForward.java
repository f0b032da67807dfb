/*
 * Holds the context path, request URI, servlet path, path info and query string that a forwarded
 * request should report. They start as the wrapped request's values and are changed through the
 * package-level setters, while other calls go through to the wrapped request. Until addQueryString
 * runs with a non-blank query, parameters stays null and the parameter getters delegate.
 * getRequestURL joins the wrapped scheme, host and port with the overridden URI.
 */
package jeus.servlet.engine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpUtils;

/**
 * Request wrapper used for RequestDispatcher forward: the target sees the request URI, servlet
 * path, path info and query string of the dispatch path. Parameters of the dispatch query string
 * come first, before those of the original request of the same name.
 */
public class HttpServletRequestWrapperForward extends HttpServletRequestWrapper {

    private String contextPath;

    private String requestURI;

    private String servletPath;

    private String pathInfo;

    private String lookupPath;

    private String queryString;

    /**
     * Null means parameters come from the wrapped request; otherwise it maps each name to a
     * String[] with dispatch values first.
     */
    private Hashtable parameters;

    /**
     * Each value is copied now, so a setter that is never called leaves the original value in
     * place.
     */
    HttpServletRequestWrapperForward(HttpServletRequest request) {
        super(request);
        this.contextPath = request.getContextPath();
        this.requestURI = request.getRequestURI();
        this.servletPath = request.getServletPath();
        this.pathInfo = request.getPathInfo();
        this.queryString = request.getQueryString();
    }

    void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    void setServletPath(String servletPath) {
        this.servletPath = servletPath;
    }

    void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    void setLookupPath(String lookupPath) {
        this.lookupPath = lookupPath;
    }


    /**
     * Takes the query string of the dispatch path: its parameters come before the original
     * ones of the same name ("a=2" forwarded from "a=1" gives a: [2, 1]).
     */
    void addQueryString(String query) {
        // A null or blank query leaves both parameters and queryString unchanged, so the getters
        // keep delegating.
        if (query == null || query.trim().length() == 0) {
            return;
        }
        Hashtable merged = new Hashtable();
        // Reads through the wrapped request, so if that request is itself a wrapper, its view of
        // the parameters is the one merged onto.
        Map original = getRequest().getParameterMap();
        Hashtable added = HttpUtils.parseQueryString(query);
        for (Enumeration e = added.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            String[] first = (String[]) added.get(key);
            String[] rest = (String[]) original.get(key);
            if (rest == null) {
                merged.put(key, first);
            } else {
                String[] both = new String[first.length + rest.length];
                System.arraycopy(first, 0, both, 0, first.length);
                System.arraycopy(rest, 0, both, first.length, rest.length);
                merged.put(key, both);
            }
        }
        // Names that only the original request has are copied with their arrays unchanged.
        for (java.util.Iterator it = original.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            if (!merged.containsKey(key)) {
                merged.put(key, original.get(key));
            }
        }
        parameters = merged;
        String old = ((HttpServletRequest) getRequest()).getQueryString();
        // Query "a=2" with old "a=1&b=3" gives "a=2&a=1&b=3"; with no old query it gives just
        // "a=2".
        queryString = (old == null || old.length() == 0) ? query : query + "&" + old;
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public StringBuffer getRequestURL() {
        StringBuffer url = new StringBuffer();
        String scheme = getScheme();
        int port = getServerPort();
        url.append(scheme).append("://").append(getServerName());
        if (port > 0 && !((scheme.equals("http") && port == 80) || (scheme.equals("https") && port == 443))) {
            url.append(':').append(port);
        }
        return url.append(requestURI);
    }

    public String getServletPath() {
        return servletPath;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public String getPathTranslated() {
        // Null without path info; otherwise the wrapped request maps the path to a real file path.
        return pathInfo == null ? null : getRealPath(pathInfo);
    }

    public String getQueryString() {
        return queryString;
    }

    public String getParameter(String name) {
        if (parameters == null) {
            return super.getParameter(name);
        }
        String[] values = (String[]) parameters.get(name);
        // Takes the first value, which is the dispatch value when both queries define the name.
        return values == null ? null : values[0];
    }

    public Map getParameterMap() {
        // Returns a shallow copy, so callers that change the map leave the table alone, but the
        // value arrays are shared.
        return parameters == null ? super.getParameterMap() : (Map) parameters.clone();
    }

    public Enumeration getParameterNames() {
        return parameters == null ? super.getParameterNames() : parameters.keys();
    }

    public String[] getParameterValues(String name) {
        return parameters == null ? super.getParameterValues(name) : (String[]) parameters.get(name);
    }
}
