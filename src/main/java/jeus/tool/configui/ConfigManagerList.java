package jeus.tool.configui;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The panels of a configuration form by the element or attribute name they edit. One panel may be
 * registered under several names.
 */
public class ConfigManagerList {
	private Hashtable panels = new Hashtable();

	public void setPanel(String name, ConfigPanel panel) {
		panels.put(name, panel);
	}

	/**
	 * The panel registered under the name, or null.
	 */
	public ConfigPanel getPanel(String name) {
		return (ConfigPanel) panels.get(name);
	}

	public Enumeration keys() {
		return panels.keys();
	}
}
