/*
 * Holds one XML comment's text, the XPath of the element it sits near, and a position code. Before
 * (0), after (1) or last child (2) are the three codes handled. XMLSurgeon stores these on bound
 * objects, and locate later re-creates the comment in a marshalled DOM. A failed XPath evaluation
 * is printed and the comment is not inserted.
 */
package jeus.xml.util;

import java.io.Serializable;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathComment implements IXPathLocatable, Serializable {
	private String comment;
	private String xpath;
	private XPathPositionType position;
	
	public XPathComment(String xpath, XPathPositionType position, String comment) {
		this.comment = comment;
		this.position = position;
		this.xpath = xpath;
	}
	
	public String getComment() {
		return comment;
	}
	
	public XPathPositionType getPosition() {
		return position;
	}
	
	public String getXPath() {
		return xpath;
	}
	
	public void setXPath(String xpath) {
		this.xpath = xpath;
	}

	/**
	 * Inserts a fresh Comment node at the place given by xpath and position, evaluating paths with
	 * the supplied XPath API.
	 */
	public void locate(Document doc, IXPathAPI xpathAPI) {
		try {
			String prefix = doc.getPrefix();
			if (prefix == null)
				prefix = "";
			// Every '/' gets the prefix and a colon, so prefix j turns /a/b[2] into /j:a/j:b[2].
			String prefixedXPath = xpath.replaceAll("/", "/"+prefix+":");
			NodeList nodeList = xpathAPI.selectNodeList(doc, prefixedXPath);
			Comment c = doc.createComment(this.comment);
			if (nodeList.getLength() > 0) {
				Element found = (Element) nodeList.item(0);
				Node parent = found.getParentNode();
				// The root element's parent is the Document, which also takes the comment.
				if (parent == null)
					parent = found.getOwnerDocument();
				switch (position.getValue()) {
				case 0: // before the found element
					parent.insertBefore(c, found);
					break;
				case 1: // after the found element
					Node next = found.getNextSibling();
					if (next == null)
						parent.appendChild(c);
					else
						parent.insertBefore(c, next);
					break;
				case 2: // as the last child of the found element
					found.appendChild(c);
					break;
				// Unknown position codes leave the DOM unchanged.
				default:
					break;
				}
			} else {
				// With no match, a position 2 comment has no element to go into and is dropped.
				if (2 != position.getValue()) {
					// Cutting the last predicate gives the sibling path, e.g. /j:a/j:b[3] becomes
					// /j:a/j:b. Cutting at the last '/' gives the parent path /j:a.
					int p = prefixedXPath.lastIndexOf('[');
					String siblingPath = prefixedXPath.substring(0, p);
					p = prefixedXPath.lastIndexOf('/');
					String parentPath = prefixedXPath.substring(0, p);
											
					NodeList siblings = xpathAPI.selectNodeList(doc,
							siblingPath);
					if (siblings.getLength() > 0) {
						// The comment goes right after the last existing sibling of the same name.
						Node sibling = siblings.item(siblings.getLength() - 1);
						Node next = sibling.getNextSibling();
						if (next != null)
							sibling.getParentNode().insertBefore(c, next);
						else
							sibling.getParentNode().appendChild(c);
					} else {
						// With no siblings either, the comment becomes the last child of the first
						// parent match, or is dropped if none exists.
						NodeList parentList = xpathAPI.selectNodeList(doc,
								parentPath);
						if (parentList.getLength() > 0) {
							Node parent = parentList.item(0);
							parent.appendChild(c);
						}
					}
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}	
}
