/*
 * Static helpers that read, build, sort and serialize W3C DOM trees of deployment descriptors. The
 * value getters and setters treat an element's first child text node as its value. Child lookups
 * follow the parent's namespace, so results depend on whether the document was parsed
 * namespace-aware. Descriptor entries are chosen by module type, read from an archive, parsed with
 * external entities disabled, and sorted by ElementSort against an order table. The DescriptorFile
 * variant of writeDocument serializes and reparses the tree before sorting and writing it.
 */
package jeus.tool.xmlui.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jeus.deploy.archivist.AbstractArchive;
import jeus.service.descriptor.DescriptorFile;
import jeus.tool.builder.JEUSBuilder;
import jeus.xml.util.DomProcessor;
import jeus.xml.util.ElementOrderTable;
import jeus.xml.util.ElementOrderTableSource;
import jeus.xml.util.ElementSort;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil {
    /**
     * Removes every child of ele, then appends deep copies of nel's children, so nel keeps its own
     * nodes. The clones keep nel's owner document, so nel must belong to the same document as ele
     * for appendChild to accept them.
     */
    public static void replaceChildNodes(Element ele, Element nel) {
        Node child;
        for (child = ele.getFirstChild(); child != null;) {
            Node next = child;
            // The next sibling is read before the removal because a detached node has no sibling,
            // and the loop would stop after one node.
            child = next.getNextSibling();
            ele.removeChild(next);
        }

        for (child = nel.getFirstChild(); child != null;) {
            Node next = child;
            child = next.getNextSibling();
            ele.appendChild(next.cloneNode(true));
        }
    }

    /**
     * Serializes the whole owner document, not only the given element. It returns false only when
     * an argument is null.
     */
    public static boolean writeElement(Element element, OutputStream os) {
        if (element == null || os == null) return false;
        Document document = element.getOwnerDocument();
        DomProcessor.serialize(document, os);
        return true;
    }

    /**
     * descFile and orderTable are not null-checked, so callers must pass both.
     */
    public static void writeDocument(Document document, OutputStream os, DescriptorFile descFile,
            ElementOrderTable orderTable) throws Exception {
        if (document == null || os == null) return;

        // 1. 먼저 입력한 data들로 적당히 값을 채워넣는다.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The tree is written to memory first so that descFile can build its input stream from the
        // serialized bytes.
        writeDocument(document, bos);
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        InputStream is = descFile.getSchemaBasedStream(bis);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Turning off external general and parameter entities keeps the reparse from reading
        // content outside the given bytes.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Only the local reference is replaced, so the caller's Document is neither sorted nor
        // changed by this method.
        document = builder.parse(is);

        // 2. 순서대로 정렬한다.
        ElementSort.sort(document, orderTable);

        // 3. Serialize
        writeDocument(document, os);
    }
    
    public static void writeDocument(Document document, OutputStream os) {
        DomProcessor.serialize(document, os);
    }

    /**
     * For an element, the value is the first child's text only when that child is a text node.
     * Otherwise the element's own node value is used, which DOM defines as null. Examples:
     * <a>x</a> gives "x", <a/> gives null, <a><b/>x</a> gives null, and <a>x<!--c-->y</a> gives
     * only "x".
     */
    public static String getValue(Node node) {
        if (node == null) return null;
        String value;

        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            Node child = node.getFirstChild();
            // value가 없는경우 null값이 올 수 있음.
            if (child != null) {
                if (child.getNodeType() == Node.TEXT_NODE) {
                    value = child.getNodeValue();
                } else {
                    value = node.getNodeValue();
                }
            } else {
                value = node.getNodeValue();
            }
            break;
        case Node.ATTRIBUTE_NODE:
            value = node.getNodeValue();
            break;
        default:
            value = node.getNodeValue();
        }
        return value;
    }

    /**
     * For an element, only the first child is swapped for a new text node and later children stay.
     * For example, <a>x<b/></a> set to "y" becomes <a>y<b/></a>. Attributes take the value
     * directly, and all other node types are ignored.
     */
    public static void setValue(Node node, String value) {
        if (node == null) return;
        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            Node child = node.getFirstChild();
            Node text = node.getOwnerDocument().createTextNode(value);
            if (child == null) {
                node.appendChild(text);
            } else {
                node.replaceChild(text, child);
            }
            break;
        case Node.ATTRIBUTE_NODE:
            node.setNodeValue(value);
            break;
        default:
        }
    }

    /**
     * The element's text is the prefixed value, and the namespace is declared through an xmlns
     * attribute. For example, prefix "ns", value "Foo" and URI U give text "ns:Foo" and
     * xmlns:ns=U. A null prefix gives text "Foo" and xmlns=U.
     */
    public static Element createQName(Document document, String namespaceURI, String nsPrefix, String name, String value) {

        Element element = createElement(document, name, (nsPrefix == null ? "" : nsPrefix + ":") + value);
        element.setAttribute("xmlns" + (nsPrefix == null ? "" : ":" + nsPrefix), namespaceURI);
        return element;
    }

    public static Element createElement(Document doc, String name, String value) {

        if (doc == null) {
            return null;
        }
        Element element = createElement(doc, name);
        Node data = doc.createTextNode(value);
        element.appendChild(data);
        return element;
    }

    /**
     * The new element copies the namespace URI and prefix of the document root. For example, a
     * root ns:root in namespace U with name "foo" yields createElementNS(U, "ns:foo"). With no
     * root or no namespace, a plain createElement is used. The element is returned detached from
     * the tree.
     */
    public static Element createElement(Document doc, String name) {
        if (doc == null) {
            return null;
        }
        Element docElement = doc.getDocumentElement();
        String namespaceURI = null;
        String nsPrefix = null;
        if (docElement != null) {
            namespaceURI = docElement.getNamespaceURI();
            nsPrefix = docElement.getPrefix();
        }
        Element element = null;
        if (namespaceURI != null) {
            element = doc.createElementNS(namespaceURI, (nsPrefix == null ? "" : nsPrefix + ":") + name);
        } else {
            element = doc.createElement(name);
        }
        return element;
    }

    /**
     * Returns "" for a null element. The bytes are decoded with the platform default charset
     * through toString().
     */
    public static String unmarshall(Element element) {
        if (element == null) return "";
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        DomProcessor.serialize(element, bout);
        return bout.toString();
    }

    /**
     * Keeps only direct element children. When the parent has a namespace, only children in that
     * same namespace are kept; when it has none, every element child is kept.
     */
    public static Vector getChildNodes(Element parent) {
        if (parent == null) return new Vector();
        NodeList list = parent.getChildNodes();
        String uri = parent.getNamespaceURI();
        Vector vector = new Vector();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && (uri == null || uri.equals(node.getNamespaceURI())))
                vector.add(node);
        }
        return vector;
    }

    /**
     * getElementsByTagName searches all descendants in document order, not just direct children. A
     * namespaced parent matches the local name within its own namespace, and a parent without a
     * namespace matches the full tag name.
     */
    public static Vector getChildNodes(Element parent, String name) {
        if (parent == null) return new Vector();
        NodeList list = null;
        if (parent.getNamespaceURI() == null) {
            list = parent.getElementsByTagName(name);
        } else {
            list = parent.getElementsByTagNameNS(parent.getNamespaceURI(), name);
        }
        Vector vector = new Vector();
        for (int i = 0; i < list.getLength(); i++) {
            vector.add(list.item(i));
        }
        return vector;
    }

    /**
     * Namespaced nodes give their local name. Other nodes give the node name, which can still
     * carry a prefix if the document was parsed without namespace awareness.
     */
    public static String getName(Node node) {
        if (node == null) return null;
        if (node.getNamespaceURI() != null)
            return node.getLocalName();
        else
            return node.getNodeName();
    }

    /**
     * Groups the direct children by getName into Vectors that keep document order. For example,
     * children a, b, a map to {a: [a1, a2], b: [b1]}.
     */
    public static Hashtable getElementMapping(Element parent) {
        if (parent == null) return new Hashtable();

        Vector children = getChildNodes(parent);
        Hashtable elements = new Hashtable();
        for (int i = 0; i < children.size(); i++) {
            // The cast holds because getChildNodes adds only element nodes.
            Element element = (Element) children.get(i);
            String name = getName(element);
            if (elements.containsKey(name)) {
                Object obj = elements.get(name);
                ((Vector) obj).add(element);
            } else {
                Vector vector = new Vector();
                vector.add(element);
                elements.put(name, vector);
            }
        }
        return elements;
    }

    /**
     * appendChild moves a node that is already in a tree. Each node must belong to parent's
     * document.
     */
    public static void appendChildNodes(Element parent, Vector children) {
        if (parent == null) return;
        for (int i = 0; i < children.size(); i++) {
            parent.appendChild((Node) children.get(i));
        }
    }

    /**
     * Because the lookup covers descendants, a matching grandchild that appears earlier in
     * document order wins over a later direct child.
     */
    public static Element getFirstElement(Element parent, String name) {
        if (parent == null) return null;
        Vector vector = getChildNodes(parent, name);
        if (vector.size() > 0)
            return (Element) vector.get(0);
        else
            return null;
    }

    public static String getFirstElementValue(Element parent, String name) {
        if (parent == null) return null;
        parent = getFirstElement(parent, name);
        if (parent == null) return null;
        return getValue(parent);
    }

    /**
     * Counts children of every type, so an element that holds only whitespace text still has
     * children.
     */
    public static boolean hasChildren(Element element) {
        if (element == null) return false;
        return (element.getChildNodes().getLength() > 0);
    }

    /**
     * Maps a module type to its descriptor entry inside the archive and returns null for any other
     * type. moduleType must not be null, since equals is called on it.
     */
    public static String getStandardDDFilePath(ModuleType moduleType) {
        String ddEntry = null;
        if (moduleType.equals(ModuleType.EAR))
            ddEntry = "META-INF/application.xml";
        else if (moduleType.equals(ModuleType.EJB))
            ddEntry = "META-INF/ejb-jar.xml";
        else if (moduleType.equals(ModuleType.WAR)) ddEntry = "WEB-INF/web.xml";
        else if (moduleType.equals(ModuleType.RAR)) ddEntry = "META-INF/ra.xml";
        else if (moduleType.equals(ModuleType.CAR)) ddEntry = "META-INF/application-client.xml";

        return ddEntry;
    }

    /**
     * Same mapping as getStandardDDFilePath, but to the JEUS-specific descriptor entries. It
     * returns null for unmatched types.
     */
    public static String getJeusDDFilePath(ModuleType moduleType) {
        String ddEntry = null;
        if (moduleType.equals(ModuleType.EAR))
            ddEntry = "META-INF/jeus-application-dd.xml";
        else if (moduleType.equals(ModuleType.EJB))
            ddEntry = "META-INF/jeus-ejb-dd.xml";
        else if (moduleType.equals(ModuleType.WAR)) ddEntry = "WEB-INF/jeus-web-dd.xml";
        else if (moduleType.equals(ModuleType.RAR)) ddEntry = "META-INF/jeus-connector-dd.xml";
        else if (moduleType.equals(ModuleType.CAR)) ddEntry = "META-INF/jeus-client-dd.xml";

        return ddEntry;
    }

    public static void validateStandardDDFile(AbstractArchive archive, ModuleType moduleType,
            ElementOrderTableSource elementOrderSrc) throws Exception {
        validateDDFile(archive, getStandardDDFilePath(moduleType), elementOrderSrc,
                "http://java.sun.com/xml/ns/j2ee");
    }

    public static void validateJeusDDFile(AbstractArchive archive, ModuleType moduleType,
            ElementOrderTableSource elementOrderSrc) throws Exception {
        validateDDFile(archive, getJeusDDFilePath(moduleType), elementOrderSrc,
                "http://www.tmaxsoft.com/xml/ns/jeus");
    }

    /**
     * The sorted document is not returned or written back. The method's effect is to throw on a
     * missing entry, on a parse error, or on whatever ElementSort raises.
     */
    private static void validateDDFile(AbstractArchive archive, String ddEntry,
            ElementOrderTableSource elementOrderSrc, String uri) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = null;
        ElementOrderTable orderTable = null;

        InputStream is = archive.getEntry(ddEntry);
        // A missing entry is reported with its path, so callers can tell which descriptor was
        // absent.
        if (is == null) throw new FileNotFoundException("FileNotFound:" + ddEntry);
        document = builder.parse(is);

        // A root without a namespace gets its table by root name plus the fixed uri passed in by
        // the public wrapper. A namespaced root gets it from the document itself.
        if (document.getDocumentElement().getNamespaceURI() == null) {
            orderTable = elementOrderSrc.getElementOrderTable(document.getDocumentElement()
                    .getNodeName(), uri);
        } else {
            orderTable = elementOrderSrc.getElementOrderTable(document);
        }

        ElementSort.sort(document, orderTable);
    }

    /**
     * Sorts the given document in place with the supplied table and does no parsing.
     */
    public static void validateDDFile(Document document, ElementOrderTable orderTable)
            throws Exception {

        ElementSort.sort(document, orderTable);
    }

    /**
     * Uses the same choice as validateDDFile, but with the shared JEUSBuilder.tsrc source. The
     * namespace argument is only used when the root has no namespace.
     */
    public static ElementOrderTable getElementOrderTable(Document document, String namespace) {
        ElementOrderTable orderTable = null;
        if (document.getDocumentElement().getNamespaceURI() == null) {
            orderTable = JEUSBuilder.tsrc.getElementOrderTable(document.getDocumentElement()
                    .getNodeName(), namespace);
        } else {
            orderTable = JEUSBuilder.tsrc.getElementOrderTable(document);
        }
        return orderTable;
    }
    
    /**
     * Parses the stream without validation and with external entities off, then returns the root
     * element. Parse errors reach the caller unchanged.
     */
    public static Element getDescriptorElement(InputStream is) throws Exception {
    	try {
    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		factory.setNamespaceAware(true);
    		factory.setValidating(false);
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);
			return document.getDocumentElement();
    	} catch(Exception ex) {
    		throw ex;
    	}
    }
}
