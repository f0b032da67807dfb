package jeus.xml.binding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jeus.xml.util.DomProcessor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The standard descriptors are bound in the Java EE 5 namespace only. J2EE 1.4 descriptors (their
 * own namespace) and older ones (no namespace, a DTD) of the standard root elements are moved into
 * it before binding, and moved back when written; every other document is left as it is.
 */
public class NamespaceConverter {

    public static final String JAVAEE_NAMESPACE = "http://java.sun.com/xml/ns/javaee";
    public static final String J2EE_NAMESPACE = "http://java.sun.com/xml/ns/j2ee";

    private static final String[] STANDARD_ROOTS = { "web-app", "ejb-jar", "application", "application-client", "connector" };

    /**
     * Reads the document from in and writes it, moved into the Java EE 5 namespace when it is a
     * J2EE 1.4 or older standard descriptor, to out. Returns the namespace the document had (null
     * for none).
     */
    public static String convertJaveEe4Document(InputStream in, OutputStream out) throws SAXException, IOException {
        Document doc = DomProcessor.parse(in);
        String original = getNamespace(doc);
        convertJ2EE14Document(doc);
        DomProcessor.serialize(doc, out);
        return original;
    }

    /**
     * The namespace of the root element; null for none.
     */
    public static String getNamespace(Document doc) {
        Element root = doc.getDocumentElement();
        return (root == null) ? null : root.getNamespaceURI();
    }

    /**
     * Moves the elements of a J2EE 1.4 or older standard descriptor into the Java EE 5 namespace,
     * in place, and returns the document.
     */
    public static Document convertJ2EE14Document(Document doc) {
        Element root = doc.getDocumentElement();
        if (root == null)
            return doc;
        String ns = root.getNamespaceURI();
        if (J2EE_NAMESPACE.equals(ns) || (ns == null && isStandardRoot(root)))
            rename(doc, root, ns, JAVAEE_NAMESPACE);
        return doc;
    }

    /**
     * Moves the elements in the Java EE 5 namespace back into the J2EE 1.4 namespace when the
     * document was read in it. With any other original namespace, or none known (null), the
     * document is returned as it is: a descriptor read without a namespace is written in the Java
     * EE 5 one.
     */
    public static Document restoreOriginalNamespace(Document doc, String originalNS) {
        Element root = doc.getDocumentElement();
        if (root == null || !JAVAEE_NAMESPACE.equals(root.getNamespaceURI()))
            return doc;
        if (J2EE_NAMESPACE.equals(originalNS))
            rename(doc, root, JAVAEE_NAMESPACE, originalNS);
        return doc;
    }

    private static boolean isStandardRoot(Element root) {
        String name = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
        for (int i = 0; i < STANDARD_ROOTS.length; i++) {
            if (STANDARD_ROOTS[i].equals(name))
                return true;
        }
        return false;
    }

    private static void rename(Document doc, Element elem, String from, String to) {
        Node renamed = elem;
        boolean same = (from == null) ? elem.getNamespaceURI() == null : from.equals(elem.getNamespaceURI());
        if (same) {
            String local = elem.getLocalName() != null ? elem.getLocalName() : elem.getNodeName();
            renamed = doc.renameNode(elem, to, local);
        }
        for (Node c = renamed.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE)
                rename(doc, (Element) c, from, to);
        }
    }
}
