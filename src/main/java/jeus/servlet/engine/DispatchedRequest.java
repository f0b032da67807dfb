package jeus.servlet.engine;

import javax.servlet.http.HttpServletRequest;

import jeus.servlet.filter.FilterFactory;

/**
 * A request handed on by a request dispatcher: the request the target sees, and the undoing of
 * what the dispatch set on the original request once the target returned.
 */
abstract class DispatchedRequest {

    protected final HttpServletRequest request;

    private Object oldDispatcherType;

    private Object oldDispatcherPath;

    DispatchedRequest(HttpServletRequest request) {
        this.request = request;
    }

    /**
     * The request the target of the dispatch sees.
     *
     * @param contextPath the context path of the target ("" for the root)
     * @param path the dispatch path within that context, or null for a named dispatch
     * @param queryString the query string of the dispatch path, or null
     * @param servletPath the servlet path the path maps to
     * @param pathInfo the path info the path maps to, or null
     */
    abstract HttpServletRequest getRequest(String contextPath, String path, String queryString, String servletPath,
            String pathInfo);

    /** Undoes what getRequest set on the original request. */
    abstract void restore();

    /** Marks the request for the filters: how it is dispatched and the path to match. */
    protected void setDispatcher(Integer type, String path) {
        oldDispatcherType = request.getAttribute("jeus.web.DISPATCHER_TYPE");
        oldDispatcherPath = request.getAttribute("jeus.web.DISPATCHER_REQUEST_PATH");
        request.setAttribute("jeus.web.DISPATCHER_TYPE", type);
        request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", path);
    }

    protected void restoreDispatcher() {
        request.setAttribute("jeus.web.DISPATCHER_TYPE", oldDispatcherType == null ? FilterFactory.REQUEST_INTEGER
                : oldDispatcherType);
        request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", oldDispatcherPath);
    }
}
