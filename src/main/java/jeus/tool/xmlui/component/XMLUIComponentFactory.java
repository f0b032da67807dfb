package jeus.tool.xmlui.component;

import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIElement;

/**
 * Makes the field of an element: the class the element names (getElementUIClass), else the one of
 * its type: a check box for boolean, a combo box for choice, a text area for textarea, a text
 * field for the rest.
 */
public class XMLUIComponentFactory {
	private static final String PKG = "jeus.tool.xmlui.component.";

	public static XMLUIComponent createXMLUIComponent(XMLUISession session, XMLUIElement element) {
		XMLUIComponent component = null;
		String uiClass = element.getElementUIClass();
		if (uiClass != null && uiClass.trim().length() > 0)
			component = instantiate(uiClass.trim());
		if (component == null)
			component = instantiate(PKG + classFor(element.getItemType()));
		component.init(session, element);
		String[] candidates = element.getCandidateValue();
		if (candidates.length > 0)
			component.setCandidateValues(candidates);
		component.resetValue();
		return component;
	}

	private static String classFor(String itemType) {
		if (XMLUIElement.ITEMTYPE_BOOLEAN.equalsIgnoreCase(itemType))
			return "XMLUIBoolean";
		if (XMLUIElement.ITEMTYPE_CHOICE.equalsIgnoreCase(itemType)
				|| XMLUIElement.ITEMTYPE_EDITABLE_CHOICE.equalsIgnoreCase(itemType))
			return "XMLUIChoice";
		if (XMLUIElement.ITEMTYPE_TEXTAREA.equalsIgnoreCase(itemType))
			return "XMLUITextArea";
		return "XMLUITextField";
	}

	/**
	 * A class that cannot be made is reported and gives null.
	 */
	private static XMLUIComponent instantiate(String className) {
		try {
			return (XMLUIComponent) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			System.err.println("[XMLUI] cannot create component " + className + ": " + e);
			return null;
		}
	}
}
