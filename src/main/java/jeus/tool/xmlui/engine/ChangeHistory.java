package jeus.tool.xmlui.engine;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The changes made through the forms of a session, in order. A session that holds one under the
 * attribute "jeus.tool.xmlui.history" records every change it fires.
 */
public class ChangeHistory {
	private Vector events = new Vector();

	public void add(XMLUIEvent event) {
		events.add(event);
	}

	/**
	 * The recorded changes, oldest first.
	 */
	public XMLUIEvent[] getEvents() {
		return (XMLUIEvent[]) events.toArray(new XMLUIEvent[events.size()]);
	}

	/**
	 * Replays the recorded removals on another document of the module (the server descriptor of
	 * an edited standard descriptor): an element removed from the standard descriptor that is
	 * named by an ejb-name or servlet-name child takes with it the elements of the document with
	 * the same name child.
	 */
	public void execute(Document document) {
		for (int i = 0; i < events.size(); i++) {
			XMLUIEvent event = (XMLUIEvent) events.get(i);
			if (event.getOperationType() != OperationType.REMOVE)
				continue;
			for (int k = 0; k < KEYS.length; k++) {
				String key = childValue(event.getElement(), KEYS[k]);
				if (key == null)
					continue;
				NodeList named = document.getElementsByTagNameNS("*", KEYS[k]);
				for (int n = named.getLength() - 1; n >= 0; n--) {
					Node owner = named.item(n).getParentNode();
					if (key.equals(named.item(n).getTextContent().trim()) && owner.getParentNode() != null)
						owner.getParentNode().removeChild(owner);
				}
			}
		}
	}

	private static final String[] KEYS = {"ejb-name", "servlet-name"};

	private static String childValue(Element element, String name) {
		if (element == null)
			return null;
		for (Node c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element && name.equals(c.getLocalName() == null ? c.getNodeName() : c.getLocalName()))
				return c.getTextContent().trim();
		}
		return null;
	}
}
