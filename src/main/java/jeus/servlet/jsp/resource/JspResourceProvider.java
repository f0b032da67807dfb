package jeus.servlet.jsp.resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies a context's pages and static resources from somewhere other than its document base
 * (an application class named in the context descriptor). The container copies what it gets
 * into the document base and listens for changes.
 */
public interface JspResourceProvider {

	/**
	 * The content of the resource at the given context path.
	 */
	InputStream getResource(String path) throws IOException;

	void addJspResourceListener(JspResourceListener listener);

	void removeJspResourceListener(JspResourceListener listener);
}
