package jeus.tool.common.xml;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One element of a parsed XML document: its name, text value, attributes and child elements in
 * document order. The root also carries the document's public and system IDs.
 */
public class XMLTree {
	private String name;
	private String value;
	private String publicID;
	private String systemID;
	private Hashtable attributes = new Hashtable();
	private Vector elements = new Vector();
	/** child element whose value toString shows, for list displays */
	private String displayItemName;

	public XMLTree() {
	}

	public XMLTree(String name) {
		this.name = name;
	}

	public XMLTree(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Adds text to the value, as the parser meets text pieces one after another.
	 */
	public void appendValue(String text) {
		if (text == null)
			return;
		value = (value == null) ? text : value + text;
	}

	public String getPublicID() {
		return publicID;
	}

	public void setPublicID(String publicID) {
		this.publicID = publicID;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public void addAttribute(String attrName, String attrValue) {
		attributes.put(attrName, attrValue);
	}

	/**
	 * The attribute's value, or null.
	 */
	public String getAttribute(String attrName) {
		return (String) attributes.get(attrName);
	}

	public Hashtable getAttributes() {
		return attributes;
	}

	public int getAttributeCount() {
		return attributes.size();
	}

	public void addElement(XMLTree element) {
		elements.add(element);
	}

	/**
	 * Adds a child given as an object; it must be an XMLTree.
	 */
	public void addElement(Object element) {
		addElement((XMLTree) element);
	}

	/**
	 * Adds the trees of the vector as children, in order.
	 */
	public void addElements(Vector trees) {
		for (int i = 0; i < trees.size(); i++)
			addElement((XMLTree) trees.get(i));
	}

	/**
	 * Removes all child elements and attributes; the name and value stay.
	 */
	public void clear() {
		elements.clear();
		attributes.clear();
	}

	/**
	 * All child elements in document order.
	 */
	public Vector getElements() {
		return elements;
	}

	public Enumeration elements() {
		return elements.elements();
	}

	/**
	 * The child elements of the given name in document order.
	 */
	public Enumeration elements(String elementName) {
		return getElements(elementName).elements();
	}

	public int getElementCount() {
		return elements.size();
	}

	/**
	 * The child elements of the given name in document order; an empty vector when there is none.
	 */
	public Vector getElements(String elementName) {
		Vector result = new Vector();
		for (int i = 0; i < elements.size(); i++) {
			XMLTree child = (XMLTree) elements.get(i);
			if (elementName.equals(child.getName()))
				result.add(child);
		}
		return result;
	}

	public Vector getElement(String elementName) {
		return getElements(elementName);
	}

	/**
	 * The first child element of the given name, or null.
	 */
	public XMLTree getFirstElement(String elementName) {
		for (int i = 0; i < elements.size(); i++) {
			XMLTree child = (XMLTree) elements.get(i);
			if (elementName.equals(child.getName()))
				return child;
		}
		return null;
	}

	/**
	 * Child elements grouped by name: each name maps to the vector of its elements in document
	 * order.
	 */
	public Hashtable getElementMappingTable() {
		Hashtable table = new Hashtable();
		for (int i = 0; i < elements.size(); i++) {
			XMLTree child = (XMLTree) elements.get(i);
			if (child.getName() == null)
				continue;
			Vector v = (Vector) table.get(child.getName());
			if (v == null) {
				v = new Vector();
				table.put(child.getName(), v);
			}
			v.add(child);
		}
		return table;
	}

	public void setDisplayItemName(String displayItemName) {
		this.displayItemName = displayItemName;
	}

	/**
	 * With a display item name set, the value of that child element (or attribute); otherwise the
	 * element's value, or its name when it has none.
	 */
	public String toString() {
		if (displayItemName != null) {
			XMLTree item = getFirstElement(displayItemName);
			if (item != null)
				return item.getValue();
			return (String) attributes.get(displayItemName);
		}
		return value != null ? value : name;
	}
}
