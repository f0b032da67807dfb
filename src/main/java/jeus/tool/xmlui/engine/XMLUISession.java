package jeus.tool.xmlui.engine;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The state the panels of one form share: the engine, the document their elements are created
 * in, whether default values are written out, named attributes, and the listeners told of
 * changes.
 */
public class XMLUISession {
	public static final String HISTORY = "jeus.tool.xmlui.history";

	private XMLUIEngine engine;
	private Document document;
	private boolean writeDefault;
	private Hashtable attributes = new Hashtable();
	private Vector listeners = new Vector();

	public XMLUISession(XMLUIEngine engine, Document document) {
		this.engine = engine;
		this.document = document;
	}

	public XMLUIEngine getEngine() {
		return engine;
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * When true, a value equal to its default is written like any other; otherwise it is left
	 * out.
	 */
	public boolean isWriteDefault() {
		return writeDefault;
	}

	public void setWriteDefault(boolean writeDefault) {
		this.writeDefault = writeDefault;
	}

	/**
	 * A null value removes the attribute.
	 */
	public void addAttribute(String name, Object value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	/**
	 * Adds all the entries of the map (null: none) as attributes, each as addAttribute does.
	 */
	public void addAttributes(Map attrs) {
		if (attrs != null)
			for (Iterator it = attrs.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				addAttribute((String) e.getKey(), e.getValue());
			}
	}

	public void addXMLUIListener(XMLUIListener listener) {
		listeners.add(listener);
	}

	public void removeXMLUIListener(XMLUIListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Records the change in the session's history, if it has one, and tells the listeners.
	 */
	public void fireXMLUIEvent(Object source, Element element, OperationType type) {
		XMLUIEvent event = new XMLUIEvent(source, element, type);
		Object history = attributes.get(HISTORY);
		if (history instanceof ChangeHistory)
			((ChangeHistory) history).add(event);
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((XMLUIListener) ls[i]).xmlChanged(event);
	}
}
