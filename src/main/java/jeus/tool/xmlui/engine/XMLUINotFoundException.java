package jeus.tool.xmlui.engine;

/**
 * The engine's repository has no form of the name asked for.
 */
public class XMLUINotFoundException extends Exception {
	public XMLUINotFoundException(String name) {
		super("xmlui form not found: " + name);
	}
}
