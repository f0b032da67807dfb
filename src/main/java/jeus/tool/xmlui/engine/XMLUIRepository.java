package jeus.tool.xmlui.engine;

import jeus.tool.xmlui.schema.XMLUIContainer;

/**
 * Where the xmlui forms come from, by name.
 */
public interface XMLUIRepository {
	/**
	 * The form of the given name, or null when there is none.
	 */
	XMLUIContainer getConfigContainer(String name);

	/**
	 * Forgets the forms read so far.
	 */
	void reset();
}
