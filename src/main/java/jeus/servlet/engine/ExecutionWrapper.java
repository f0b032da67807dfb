package jeus.servlet.engine;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Something a request can be mapped to and run: a servlet of the application, a JSP, or one of
 * the container's own servlets (resources, JSP by URI, workers).
 */
public interface ExecutionWrapper {

    /** the name the error pages and logs show (the servlet name) */
    String getName();

    /** the class that serves the request */
    String getClassName();

    /** true for the container's static resource servlet (not counted in statistics) */
    boolean isResourceServlet();

    /**
     * Serves a request that came straight from a connection: runs the filter chain of the
     * request, then {@link #executeServlet}.
     */
    void execute(HttpServletRequestImpl request, HttpServletResponseImpl response)
            throws ServletException, IOException;

    /** Runs the servlet itself, at the end of a filter chain or for a dispatch. */
    void executeServlet(ServletRequest request, ServletResponse response)
            throws ServletException, IOException;

    ServletManager getServletManager();
}
