package jeus.tool.configui;

import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import jeus.tool.common.ConfigPane;
import jeus.tool.configui.schema.ConfigContainer;

/**
 * A panel of a configuration form. It shows a value (an XMLTree, a Vector of them, or a string),
 * hands back what the user set (getValue) with the messages about it (getMessage), and can be set
 * back to its defaults.
 */
public abstract class ConfigPanel extends ConfigPane {
	protected Icon smallIcon;
	protected Icon bigIcon;

	public ConfigPanel() {
	}

	public ConfigPanel(Object descriptor) {
		super(descriptor);
	}

	public abstract Object getValue();

	public abstract void setValue(Object val);

	public abstract void resetValue();

	/**
	 * The messages about missing or wrong input found by the last getValue, or null.
	 */
	public abstract Vector getMessage();

	/**
	 * The panels the element and attribute names of this panel's form map to; null for a panel
	 * that edits one value.
	 */
	public ConfigManagerList getConfigManagerList() {
		return null;
	}

	/**
	 * Takes the title and icons of the container the panel shows. Icons are class path resources
	 * named by the schema; a missing one stays null.
	 */
	public void prepareResources(ConfigContainer container) {
		if (getTitle() == null)
			setTitle(container.getDisplayName());
		smallIcon = loadIcon(container.getSmallIcon());
		bigIcon = loadIcon(container.getBigIcon());
	}

	public Icon getSmallIcon() {
		return smallIcon;
	}

	public Icon getBigIcon() {
		return bigIcon;
	}

	private Icon loadIcon(String resource) {
		if (resource == null || resource.trim().length() == 0)
			return null;
		URL url = getClass().getResource(resource.startsWith("/") ? resource : "/" + resource);
		return url == null ? null : new ImageIcon(url);
	}
}
