package jeus.servlet.async;

import javax.servlet.http.HttpServlet;

/**
 * A servlet that answers later than its service method returns: the web connector neither
 * finishes the response nor closes or reuses the connection when service returns; the servlet
 * writes the reply on the connection itself.
 */
public abstract class AbstractAsyncServlet extends HttpServlet {
}
