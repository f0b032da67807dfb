package jeus.servlet.jsp.resource;

/**
 * Told by a JspResourceProvider when a resource it serves has changed.
 */
public interface JspResourceListener {

	/**
	 * @param resource the resource path in the context, e.g. "/index.jsp"
	 */
	void resourceModified(String resource);
}
