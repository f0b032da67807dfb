package jeus.servlet.engine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpUtils;

/**
 * Request wrapper used for RequestDispatcher include.
 * 
 * Merges parameters parsed from the include query string into the request parameters
 * and saves/restores the include attributes.
 */
public class HttpServletRequestWrapperInclude extends HttpServletRequestWrapper {

	/**
	 * Request parameters, merged with those parsed from the include query string
	 * by HttpUtils.
	 */
	private Hashtable parameters = null;

	// saved values of the include attributes
	private Object old_request_uri;
	private Object old_context_path;
	private Object old_servlet_path;
	private Object old_path_info;
	/**
	 * Values read before the include, written back by restoreAttributes(); null values are
	 * restored too.
	 */
	private Object old_query_string;

	/**
	 * Query string of the include
	 */
	private String queryString = null;

	/**
	 * Constructor
	 * @param request HttpServletRequest
	 */
	HttpServletRequestWrapperInclude(HttpServletRequest request) {
		super(request);

		setRequest(request);

		parameters = new Hashtable();

		// A snapshot made at construction. Later changes to the wrapped request's parameters are
		// not seen here.
		parameters.putAll(getRequest().getParameterMap());

		queryString = request.getQueryString();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	void addQueryString(String query) {
		// A null or blank query leaves both the query string and the parameters unchanged.
		if (query == null || query.trim().length() <= 0) {
			return;
		}

		// getQueryString() returns the include's query instead of the wrapped request's from now
		// on.
		queryString = query;

		// parsing in order to support getParameter* group methods as wrapper added
		Hashtable newParams = HttpUtils.parseQueryString(query);

		for (Enumeration e = newParams.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();

			// A same-named parameter is merged, include values first: original a=1 plus include
			// a=2 gives ["2", "1"].
			String[] newValues = (String[]) newParams.get(key);
			String[] oldValues = (String[]) parameters.get(key);
			if (oldValues == null) {
				parameters.put(key, newValues);
			} else {
				String[] merged = new String[newValues.length + oldValues.length];
				System.arraycopy(newValues, 0, merged, 0, newValues.length);
				System.arraycopy(oldValues, 0, merged, newValues.length, oldValues.length);
				parameters.put(key, merged);
			}
		}
	}

    void saveAttributes() {
		// Must run before the include attributes are overwritten, or restoreAttributes() would
		// restore the include values.
		old_request_uri = getRequest().getAttribute("javax.servlet.include.request_uri");
		old_context_path = getRequest().getAttribute("javax.servlet.include.context_path");
		old_servlet_path = getRequest().getAttribute("javax.servlet.include.servlet_path");
		old_path_info = getRequest().getAttribute("javax.servlet.include.path_info");
		old_query_string = getRequest().getAttribute("javax.servlet.include.query_string");
	}

    void restoreAttributes() {
		// Setting null removes the attribute, so attributes absent before the include are absent
		// again afterwards.
		getRequest().setAttribute("javax.servlet.include.request_uri", old_request_uri);
		getRequest().setAttribute("javax.servlet.include.context_path", old_context_path);
		getRequest().setAttribute("javax.servlet.include.servlet_path", old_servlet_path);
		getRequest().setAttribute("javax.servlet.include.path_info", old_path_info);
		getRequest().setAttribute("javax.servlet.include.query_string", old_query_string);
	}

	/**
	 * Returns the query string
	 * @return Query string
	 */
	public String getQueryString() {
		return queryString;
	}

	/**
	 * Returns the first value of a request parameter
	 * @param name parameter name
	 * @return String request parameter, or null if absent
	 */
	public String getParameter(String name) {
		String[] values = (String[]) parameters.get(name);

		if (values != null) {
			// Only the first value is returned, e.g. ["x","y"] gives "x".
			return values[0];
		} else {
			return null;
		}
	}

	/**
	 * Returns request parameter map
	 * @return Map of request parameter
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Map getParameterMap() {
		// Shallow copy: callers can change the map without affecting the wrapper, but the value
		// arrays are shared.
		return (Map) parameters.clone();
	}

	/**
	 * Returns request parameter names
	 * @return Parameter names
	 */
	@SuppressWarnings("rawtypes")
	public Enumeration getParameterNames() {
		return parameters.keys();
	}

	/**
	 * Returns request parameter values
	 * 
	 * @param name Parameter name
	 * 
	 * @return Parameter values
	 */
	public String[] getParameterValues(String name) {
		// The stored array itself is returned, not a copy.
		return (String[]) parameters.get(name);
	}
}
