/*
 * Replies to every request with 503, naming the request URI, plus a fixed Retry-After header.
 */
package jeus.servlet.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers every request while its context is suspended: 503 with a Retry-After hint.
 */
public class SuspendServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Set before sendError, which commits the response; the value is a delay in seconds.
		response.setHeader("Retry-After", "60");
		response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The service is suspended: " + request.getRequestURI());
	}
}
