/*
 * Namespace-aware variant: JAXP parses input into an XMLTree named by local names, and an XMLTree
 * is rebuilt into a DOM without namespaces. In both directions, setSchemaAttributes then stamps
 * root attributes onto doc. Root attributes are not copied into the tree. The overridden
 * addElements skips comments and folds text and CDATA into the parent's value. SCHEMA_MAP gives
 * five J2EE descriptor root names their version, namespace and schemaLocation attributes, while
 * JEUS_ATTRS holds the single xmlns used for the other case.
 */
package jeus.tool.common.xml.wrappers;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jeus.tool.common.xml.ConfgParserBase;
import jeus.tool.common.xml.ConfgParserWrapper;
import jeus.tool.common.xml.XMLTree;
import jeus.xml.util.DomProcessor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class XSConfgParserWrapper extends ConfgParserBase implements ConfgParserWrapper
{
	private static final HashMap SCHEMA_MAP = new HashMap();
	private static final Properties JEUS_ATTRS = new Properties();
	
	/**
	 * A root that has a deployment-type descendant, or whose name starts with "jeus-", gets
	 * JEUS_ATTRS. Any other root is looked up in SCHEMA_MAP. For example, web-app gets version 2.4
	 * and the web-app_2_4.xsd location, while an unknown root such as foo gets nothing.
	 */
	public static void setSchemaAttributes(Document doc) 
	{
	    Element root = doc.getDocumentElement();
	    // elements created without namespace support have no local name
	    String rootName = root.getLocalName() != null ? root.getLocalName() : root.getTagName();

	    Properties attrsToAdd = null;
	    NodeList deploymentType = root.getElementsByTagNameNS(root.getNamespaceURI(), "deployment-type");
	    if (deploymentType.getLength() <= 0 && !rootName.startsWith("jeus-")) {
	        attrsToAdd = (Properties) SCHEMA_MAP.get(doc.getDocumentElement().getTagName());
	    } else {
	        attrsToAdd = JEUS_ATTRS;
	    }

	    if (attrsToAdd != null) {
	        Enumeration keys = attrsToAdd.keys();
	        while (keys.hasMoreElements()) {
	            String key = (String)keys.nextElement();
	            String value = attrsToAdd.getProperty(key);
	            // setAttribute replaces any existing attribute of the same name.
	            doc.getDocumentElement().setAttribute(key, value);
	        }
	    }
	}

	/**
	 * Shared by parse, generate, write, clear and the node factories; it holds the latest
	 * document.
	 */
	Document        doc         = null;

	static {
        // Each J2EE set holds four attributes; the connector root uses the set named resource.
        Properties app = new Properties();
        app.put("version","1.4");
        app.put("xmlns","http://java.sun.com/xml/ns/j2ee");
        app.put("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
        app.put("xsi:schemaLocation","http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/application_1_4.xsd");
        
        Properties ejb = new Properties();
        ejb.put("version","2.1");
        ejb.put("xmlns","http://java.sun.com/xml/ns/j2ee");
        ejb.put("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
        ejb.put("xsi:schemaLocation","http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/ejb-jar_2_1.xsd");

        Properties web = new Properties();
        web.put("version","2.4");
        web.put("xmlns","http://java.sun.com/xml/ns/j2ee");
        web.put("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
        web.put("xsi:schemaLocation","http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd");
        
        Properties resource = new Properties();
        resource.put("version","1.5");
        resource.put("xmlns","http://java.sun.com/xml/ns/j2ee");
        resource.put("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
        resource.put("xsi:schemaLocation","http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/connector_1_5.xsd");
        
        Properties client = new Properties();
        client.put("version","1.4");
        client.put("xmlns","http://java.sun.com/xml/ns/j2ee");
        client.put("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
        client.put("xsi:schemaLocation","http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/application-client_1_4.xsd");

        JEUS_ATTRS.put("xmlns","http://www.tmaxsoft.com/xml/ns/jeus");
	    
        SCHEMA_MAP.put("application", app);
        SCHEMA_MAP.put("ejb-jar", ejb);
        SCHEMA_MAP.put("web-app", web);
        SCHEMA_MAP.put("connector", resource);
        SCHEMA_MAP.put("application-client", client);
	}
	
	/**
	 * This method parses the input with a namespace aware parser via JAXP
	 */
	public XMLTree parse(InputSource is, boolean validate, int type) throws Exception
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		
		// Namespace awareness gives elements local names. Entities, XInclude and entity expansion
		// are all switched off.
		dbFactory.setNamespaceAware(true);
		dbFactory.setValidating(validate);
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setXIncludeAware(false);
		dbFactory.setExpandEntityReferences(false);
		
		DocumentBuilder db = dbFactory.newDocumentBuilder();
		doc = db.parse(is);

		XMLTree xmlElement = new XMLTree();
		Element element = doc.getDocumentElement();
		// The local name is the root's tag without any prefix.
		xmlElement.setName(element.getLocalName());

		addElements(xmlElement, element);

		// This changes doc for a later write, not the returned tree.
		setSchemaAttributes(doc);
		
		return xmlElement;
	}

	protected void addElements(XMLTree xmlElement, Node node)
	{
		NodeList childNodes = node.getChildNodes();

		for (int i = 0; i < childNodes.getLength(); i++)
		{
			XMLTree childXMLTree = new XMLTree();
			Node childNode = childNodes.item(i);

			if (childNode.getNodeType() == Node.COMMENT_NODE)
				continue;

			// The name is set before the type check but is only used for non-text children.
			childXMLTree.setName(childNode.getLocalName());

			if (childNode.getNodeType() == Node.TEXT_NODE || childNode.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				// Whitespace-only text between child elements also reaches appendValue.
				xmlElement.appendValue(childNode.getNodeValue());
			}
			else
			{
				addElements(childXMLTree, childNode);
				xmlElement.addElement(childXMLTree);
			}
		}
	}

    protected void restoreElements(Element node, XMLTree xmlTree)
    {				
    	Enumeration e = xmlTree.elements();
        
    	while (e.hasMoreElements()) {
			XMLTree elementTree = (XMLTree) e.nextElement();
			
			String elementName = elementTree.getName();
			String elementValue = elementTree.getValue();
			
			Element elementNode = createElement(elementName);
			elementNode.setNodeValue(elementValue);
			
			// A leaf gets its value as a text node. A node with children recurses, and its own
			// value is not written. For example, a with value "x" and child b comes out without
			// "x".
			if (elementTree.getElements().isEmpty()) {
			    elementNode.appendChild(createTextNode(elementValue));
			} else {
				restoreElements(elementNode, elementTree);
			}
			
			// Each child is attached only after its whole subtree is built.
			node.appendChild(elementNode);
	    }
    }

	/**
	 * This method ignores the public and system IDs and calls parse(is, validate, -1)
	 * @param is InputSource that contains data to parse
	 * @param validate whether the parser validates the document
	 * @param publicID public ID
	 * @param systemID system ID
	 */		
	public XMLTree parse(InputSource is, boolean validate, String publicID, String systemID) throws Exception 
	{
		// The type argument -1 is never read by parse.
		return parse(is, validate, -1);
	}

	/**
	 * This method ignores the public and system IDs and calls generate(XMLTree tree)
	 * @param xmlTree XML Tree that will be generated
	 * @param publicID public ID
	 * @param systemID system ID
	 */	
	public void generate(XMLTree xmlTree, String publicID, String systemID) throws Exception 
	{
		generate(xmlTree);
	}

	public void generate(XMLTree xmlTree) throws Exception 
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		
		// The root is made with createElement, so the xmlns values later added by
		// setSchemaAttributes are plain attributes. The tree's attributes are not restored.
		dbFactory.setNamespaceAware(false);
		dbFactory.setValidating(false);
		
		DocumentBuilder db = dbFactory.newDocumentBuilder();
		doc = db.newDocument();
		doc.appendChild(doc.createElement(xmlTree.getName())); 
		Element rootElement = doc.getDocumentElement();

		restoreElements(rootElement, xmlTree);
		
		setSchemaAttributes(doc);
	}

	public void clear()
	{
		doc = null;
	}

	public void write(OutputStream os) throws IOException
	{
		// A null stream means standard output.
		if (os == null)
			os = System.out;

		DomProcessor.serialize(doc, os);
	}

	protected Text createTextNode(String textNodeName)
	{
		return doc.createTextNode(textNodeName);
	}

	protected Element createElement(String elementName)
	{
		return doc.createElement(elementName);
	}
}
