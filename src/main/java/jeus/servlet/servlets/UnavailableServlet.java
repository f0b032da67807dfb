package jeus.servlet.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers requests for a context that is not available (failed or not yet started): 503.
 */
public class UnavailableServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The service is unavailable: " + request.getRequestURI());
	}
}
