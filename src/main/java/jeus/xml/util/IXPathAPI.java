package jeus.xml.util;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Evaluates XPaths against DOM nodes.
 */
public interface IXPathAPI {

    /**
     * The nodes the XPath selects from contextNode, in document order. A path that cannot be
     * evaluated throws TransformerException.
     */
    public NodeList selectNodeList(Node contextNode, String xpath) throws TransformerException;
}
