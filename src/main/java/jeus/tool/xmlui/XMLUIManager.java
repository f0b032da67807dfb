package jeus.tool.xmlui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;

/**
 * The panels of a form by the name of the element or container each edits, in the order they
 * were registered, with the form nodes they were made from.
 */
public class XMLUIManager {
	private Hashtable panels = new Hashtable();
	private Vector keys = new Vector();

	public void setPanel(String name, XMLUIPanel panel) {
		if (!panels.containsKey(name))
			keys.add(name);
		panels.put(name, panel);
	}

	/**
	 * The panel of a plain element of a container that also has sub-containers is found in the
	 * container's "$general$" panel.
	 */
	public XMLUIPanel getPanel(String name) {
		XMLUIPanel panel = (XMLUIPanel) panels.get(name);
		if (panel == null && panels.get(XMLUIContainer.GENERAL_NAME) instanceof TabXMLUIPanel)
			panel = ((TabXMLUIPanel) panels.get(XMLUIContainer.GENERAL_NAME)).getXMLUIManager().getPanel(name);
		return panel;
	}

	/**
	 * The names registered, in order.
	 */
	public Enumeration getUIKeys() {
		return ((Vector) keys.clone()).elements();
	}

	/**
	 * The XMLUIElements of the panels registered for elements, in order.
	 */
	public Enumeration getElementConfigObjects() {
		return configObjects(XMLUIElement.class);
	}

	/**
	 * The XMLUIContainers of the panels registered for containers, in order.
	 */
	public Enumeration getContainerConfigObjects() {
		return configObjects(XMLUIContainer.class);
	}

	private Enumeration configObjects(Class type) {
		Vector result = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			XMLUIPanel panel = (XMLUIPanel) panels.get(keys.get(i));
			Object node = panel.getConfigObject();
			if (type.isInstance(node) && !result.contains(node))
				result.add(node);
		}
		return result.elements();
	}
}
