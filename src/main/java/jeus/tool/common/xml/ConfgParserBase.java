package jeus.tool.common.xml;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The DOM to XMLTree copying shared by the configuration parsers. Subclasses own the document
 * and create its nodes.
 */
public abstract class ConfgParserBase {

	protected abstract Text createTextNode(String textNodeName);

	protected abstract Element createElement(String elementName);

	/**
	 * Copies the element's attributes into the tree.
	 */
	protected void addAttributes(XMLTree xmlElement, Element element) {
		NamedNodeMap attrs = element.getAttributes();
		if (attrs == null)
			return;
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			xmlElement.addAttribute(attr.getNodeName(), attr.getNodeValue());
		}
	}

	/**
	 * Child elements become child trees with their attributes; text and CDATA make up the value,
	 * trimmed. An element with children and only blank text keeps a null value.
	 */
	protected void addElements(XMLTree xmlElement, Node node) {
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			short type = childNode.getNodeType();
			if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
				xmlElement.appendValue(childNode.getNodeValue());
			} else if (type == Node.ELEMENT_NODE) {
				XMLTree childTree = new XMLTree(((Element) childNode).getTagName());
				addAttributes(childTree, (Element) childNode);
				addElements(childTree, childNode);
				xmlElement.addElement(childTree);
			}
		}
		String value = xmlElement.getValue();
		if (value != null) {
			value = value.trim();
			xmlElement.setValue(value.length() == 0 && xmlElement.getElementCount() > 0 ? null : value);
		}
	}

	protected void restoreAttributes(Element node, XMLTree xmlTree) {
		Hashtable attrs = xmlTree.getAttributes();
		Enumeration keys = attrs.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			node.setAttribute(key, (String) attrs.get(key));
		}
	}

	/**
	 * Child trees become child elements with their attributes. A leaf with a value gets one text
	 * node; the value of an element with children is not written.
	 */
	protected void restoreElements(Element node, XMLTree xmlTree) {
		Enumeration e = xmlTree.elements();
		while (e.hasMoreElements()) {
			XMLTree elementTree = (XMLTree) e.nextElement();
			Element elementNode = createElement(elementTree.getName());
			restoreAttributes(elementNode, elementTree);
			if (elementTree.getElementCount() == 0) {
				if (elementTree.getValue() != null)
					elementNode.appendChild(createTextNode(elementTree.getValue()));
			} else {
				restoreElements(elementNode, elementTree);
			}
			node.appendChild(elementNode);
		}
	}
}
