package jeus.servlet.engine;

import javax.servlet.http.HttpServletRequest;

import jeus.servlet.filter.FilterFactory;

/**
 * An included request: the target sees the request's own paths, and the paths of the dispatch
 * in the javax.servlet.include.* attributes (none for a named dispatch). The query string of the
 * dispatch path adds parameters; what was there before the include comes back after it.
 */
class IncludedRequest extends DispatchedRequest {

    private final boolean named;

    private HttpServletRequestWrapperInclude include;

    IncludedRequest(HttpServletRequest request, boolean named) {
        super(request);
        this.named = named;
    }

    HttpServletRequest getRequest(String contextPath, String path, String queryString, String servletPath,
            String pathInfo) {
        include = new HttpServletRequestWrapperInclude(request);
        include.saveAttributes();
        setDispatcher(FilterFactory.INCLUDE_INTEGER, named ? request.getServletPath() : path);
        if (!named) {
            String ctx = (contextPath == null || contextPath.equals("/")) ? "" : contextPath;
            request.setAttribute("javax.servlet.include.request_uri", ctx + path);
            request.setAttribute("javax.servlet.include.context_path", ctx);
            request.setAttribute("javax.servlet.include.servlet_path", servletPath);
            request.setAttribute("javax.servlet.include.path_info", pathInfo);
            request.setAttribute("javax.servlet.include.query_string", queryString);
            include.addQueryString(queryString);
        }
        return include;
    }

    void restore() {
        if (include != null) {
            include.restoreAttributes();
        }
        restoreDispatcher();
    }
}
