package jeus.tool.xmlui;

import java.lang.reflect.Constructor;

import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIContainer;

/**
 * Makes the panel of a container: the class the container names (its container UI class, or its
 * sub container UI class for a panel inside a list), else the tab panel, which shows the list and
 * flat layouts as well. Every panel class has a (XMLUISession, Object) constructor; the panel is
 * initialized and prepared for the container.
 */
public class XMLUIPanelFactory {
	private static final String TAB_PANEL = "jeus.tool.xmlui.TabXMLUIPanel";

	public static XMLUIPanel createXMLUIPanel(XMLUIContainer container, XMLUISession session) {
		return createXMLUIPanel(container, false, session);
	}

	/**
	 * @param sub true for the panel of one entry of a list (the container UI class and the sub
	 *            layout apply), false for a panel inside another (the sub container UI class and
	 *            the layout apply)
	 */
	public static XMLUIPanel createXMLUIPanel(XMLUIContainer container, boolean sub, XMLUISession session) {
		String uiClass = sub ? container.getContainerUIClass() : container.getSubContainerUIClass();
		XMLUIPanel panel = null;
		if (uiClass != null && uiClass.trim().length() > 0)
			panel = instantiate(uiClass.trim(), container, session);
		if (panel == null) {
			// the list and flat layouts are shown with tabs as well
			panel = instantiate(TAB_PANEL, container, session);
		}
		panel.initialize(null);
		panel.prepareResources(container);
		return panel;
	}

	private static XMLUIPanel instantiate(String className, XMLUIContainer container, XMLUISession session) {
		try {
			Constructor c = Class.forName(className).getConstructor(new Class[] {XMLUISession.class, Object.class});
			return (XMLUIPanel) c.newInstance(new Object[] {session, container});
		} catch (Exception e) {
			System.err.println("[XMLUI] cannot create panel " + className + ": " + e);
			return null;
		}
	}
}
