package jeus.tool.configui.schema;

/**
 * A node of a configuration form schema: a container or an item.
 */
public interface ConfigElement {
	String getName();

	String getDisplayName();
}
