package jeus.tool.xmlui.schema;

/**
 * A node of an xmlui form: a container or an element.
 */
public interface XMLUIBase {
	String getName();

	String getDisplayName();
}
