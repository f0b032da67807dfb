package jeus.servlet.engine;

import javax.servlet.http.HttpServletRequest;

/**
 * A forwarded request: the target sees the paths of the dispatch path. The original paths are
 * kept in the javax.servlet.forward.* attributes (those of the first forward when forwards are
 * nested); a named dispatch changes no path.
 */
class ForwardedRequest extends DispatchedRequest {

    private static final String[] ATTRIBUTES = {"javax.servlet.forward.request_uri",
        "javax.servlet.forward.context_path", "javax.servlet.forward.servlet_path",
        "javax.servlet.forward.path_info", "javax.servlet.forward.query_string"};

    private final Context context;

    private final boolean named;

    /** the dispatcher type the filters see: FORWARD, or ERROR for an error page */
    private final Integer type;

    private boolean attributesSet = false;

    ForwardedRequest(HttpServletRequest request, Context context, boolean named, Integer type) {
        super(request);
        this.context = context;
        this.named = named;
        this.type = type;
    }

    HttpServletRequest getRequest(String contextPath, String path, String queryString, String servletPath,
            String pathInfo) {
        setDispatcher(type, named ? request.getServletPath() : path);
        if (named) {
            return request;
        }
        if (request.getAttribute(ATTRIBUTES[0]) == null) {
            request.setAttribute(ATTRIBUTES[0], request.getRequestURI());
            request.setAttribute(ATTRIBUTES[1], request.getContextPath());
            request.setAttribute(ATTRIBUTES[2], request.getServletPath());
            request.setAttribute(ATTRIBUTES[3], request.getPathInfo());
            request.setAttribute(ATTRIBUTES[4], request.getQueryString());
            attributesSet = true;
        }
        HttpServletRequestWrapperForward forward = new HttpServletRequestWrapperForward(request);
        String ctx = (contextPath == null || contextPath.equals("/")) ? "" : contextPath;
        forward.setContextPath(ctx);
        forward.setRequestURI(ctx + path);
        forward.setLookupPath(path);
        forward.setServletPath(servletPath);
        forward.setPathInfo(pathInfo);
        if (queryString != null) {
            forward.addQueryString(queryString);
        }
        return forward;
    }

    void restore() {
        if (attributesSet) {
            for (int i = 0; i < ATTRIBUTES.length; i++) {
                request.removeAttribute(ATTRIBUTES[i]);
            }
            attributesSet = false;
        }
        restoreDispatcher();
    }

}
