/*
 * Parses XML configuration input with a Xerces DOMParser into an XMLTree, and builds a DOM
 * Document from an XMLTree to serialize it. Both parse overloads configure the parser, parse, and
 * keep the result in doc. They then copy the root's tag name, its public and system IDs, and
 * (through the inherited addAttributes and addElements) its attributes and children into a new
 * XMLTree. The generate methods replace doc with a new document whose root is filled by
 * restoreAttributes and restoreElements. write, createElement and createTextNode all work on
 * whatever doc currently holds, so a parse or generate must run before them; clear sets it back to
 * null.
 */
package jeus.tool.common.xml.wrappers;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import jeus.tool.common.WIOParameters;
import jeus.tool.common.xml.ConfgParserBase;
import jeus.tool.common.xml.ConfgParserWrapper;
import jeus.tool.common.xml.JeusXMLErrorHandler;
import jeus.tool.common.xml.XMLTree;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class ConfgParserJeus extends ConfgParserBase implements ConfgParserWrapper
{
	/**
	 * Document from the latest successful parse or generate; a failed parse leaves the previous
	 * value in place.
	 */
	Document	doc			= null;

	/**
	 * This method calls the dom parser parse method
	 */
	public XMLTree parse(InputSource is, boolean validate, int type) throws Exception
	{
		String finalPublicID, finalSystemID;
		// The DTD IDs are looked up by type; realSystemID records which system ID validation
		// actually used, so error reports can name it.
		String publicID = WIOParameters.getPublicID(type);
		String systemID = WIOParameters.getSystemID(type);
		String localSystemID = WIOParameters.getLocalSystemID(type);
		String realSystemID = systemID;

		DOMParser dParser = new DOMParser();
		try {
			dParser.setFeature("http://xml.org/sax/features/validation", validate);
			if (validate)
			{
				// With local DTD validation, the parser receives the public ID together with the
				// local system ID, and realSystemID switches to the local one.
				if (WIOParameters.LOCAL_DTD_VALIDATION)
				{
					dParser.setProperty("JEUS_PARSING_PROPERTY/dtd/publicID", publicID);
					dParser.setProperty("JEUS_PARSING_PROPERTY/dtd/systemID", localSystemID);
					realSystemID = localSystemID;
				}
				if (WIOParameters.IGNORE_ORDER_VALIDATE)
					dParser.setFeature("JEUS_PARSING_PROPERTY/ignore-element-order", true);
				else
					dParser.setFeature("JEUS_PARSING_PROPERTY/ignore-element-order", false);
			}

			// With namespaces off, tag names are kept exactly as written, prefix included.
			dParser.setFeature("http://xml.org/sax/features/namespaces", false);
			dParser.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
			dParser.setErrorHandler(new JeusXMLErrorHandler());
			// External general and parameter entities are not loaded.
			dParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// A failure here is only printed, and parsing still goes ahead with whatever features
			// were set before the failing call.
			System.out.println("[JspUtil] Error while setting parsing features");
		}

		try {
			dParser.parse(is);
			doc = dParser.getDocument();
		} catch (Exception e) {
			// For an exception other than SAXParseException, the position stays -1/-1, the IDs
			// stay empty and the exception's own message is used. For example, an I/O error "x"
			// reports line number : -1, an empty DTD and msg : x.
			String systemId = "", msg, message = e.getMessage(), publicId = "";
			int lineNumber = -1, columnNumber = -1;
			if (e instanceof SAXParseException) {
				systemId = ((SAXParseException) e).getSystemId();
				// A parse error with no IDs of its own is reported against the DTD IDs chosen
				// above.
				if (systemId == null)
					systemId = realSystemID;
				lineNumber = ((SAXParseException) e).getLineNumber();
				message = e.getMessage();
				publicId = ((SAXParseException) e).getPublicId();
				if (publicId == null)
					publicId = publicID;
				columnNumber = ((SAXParseException) e).getColumnNumber();
			}

			msg = "SAXParseException \n" + "line number : " + lineNumber + "\n" + "Validating DTD = " + systemId + "\n"
					+ "msg : " + message;
			// The original exception is chained as the cause, and its message, position and IDs
			// are carried over.
			throw new SAXParseException(msg, publicId, systemId, lineNumber, columnNumber, e);
		}

		XMLTree xmlElement = new XMLTree();

		Element element = doc.getDocumentElement();
		xmlElement.setName(element.getTagName());

		DocumentType docType = doc.getDoctype();

		// IDs declared in the DOCTYPE win; any that are missing fall back to the looked-up values.
		// For example, a DOCTYPE with only a system ID keeps that system ID and takes publicID
		// from WIOParameters.
		if (docType != null)
		{
			if (docType.getPublicId() != null)
			{
				finalPublicID = docType.getPublicId();
			}
			else
			{
				finalPublicID = publicID;
			}

			if (docType.getSystemId() != null)
			{
				finalSystemID = docType.getSystemId();
			}
			else
			{
				finalSystemID = systemID;
			}
		}
		else
		{
			finalPublicID = publicID;
			finalSystemID = systemID;
		}

		xmlElement.setPublicID(finalPublicID);
		xmlElement.setSystemID(finalSystemID);

		// Attributes are copied first, then child elements.
		addAttributes(xmlElement, element);
		addElements(xmlElement, element);

		return xmlElement;
	}

	/**
	 * This method calls the dom parser parse method
	 */
	public XMLTree parse(InputSource is, boolean validate, String publicID, String systemID) throws Exception
	{
		// Same steps as the type-based overload, except the caller supplies the IDs and local
		// validation receives systemID unchanged.
		String finalPublicID, finalSystemID;
		DOMParser dParser = new DOMParser();
		try
		{
			dParser.setFeature("http://xml.org/sax/features/validation", validate);
			if (validate)
			{
				if (WIOParameters.LOCAL_DTD_VALIDATION)
				{
					dParser.setProperty("JEUS_PARSING_PROPERTY/dtd/publicID", publicID);
					dParser.setProperty("JEUS_PARSING_PROPERTY/dtd/systemID", systemID);
				}
				if (WIOParameters.IGNORE_ORDER_VALIDATE)
					dParser.setFeature("JEUS_PARSING_PROPERTY/ignore-element-order", true);
				else
					dParser.setFeature("JEUS_PARSING_PROPERTY/ignore-element-order", false);
			}

			dParser.setFeature("http://xml.org/sax/features/namespaces", false);
			dParser.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
			dParser.setErrorHandler(new JeusXMLErrorHandler());
			dParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
			System.out.println("[JspUtil] Error while setting parsing features");
		}

		try
		{
			dParser.parse(is);
			doc = dParser.getDocument();
		}
		catch (Exception e)
		{
			// Unlike the other overload, null IDs are not replaced, so the message can read
			// "SAXParseException: null : 12". Non-SAX errors get an empty message, and the new
			// exception has no cause attached.
			String systemId = "", msg, message = "", publicId = "";
			int lineNumber = -1, columnNumber = -1;
			if (e instanceof SAXParseException)
			{
				systemId = ((SAXParseException) e).getSystemId();
				lineNumber = ((SAXParseException) e).getLineNumber();
				message = e.getMessage();
				publicId = ((SAXParseException) e).getPublicId();
				columnNumber = ((SAXParseException) e).getColumnNumber();
			}

			msg = "SAXParseException: " + systemId + " : " + lineNumber + "\n" + "  msg : " + message;

			throw new SAXParseException(msg, publicId, systemId, lineNumber, columnNumber);
		}

		XMLTree xmlElement = new XMLTree();

		Element element = doc.getDocumentElement();
		xmlElement.setName(element.getTagName());

		DocumentType docType = doc.getDoctype();

		if (docType != null)
		{
			if (docType.getPublicId() != null)
			{
				finalPublicID = docType.getPublicId();
			}
			else
			{
				finalPublicID = publicID;
			}

			if (docType.getSystemId() != null)
			{
				finalSystemID = docType.getSystemId();
			}
			else
			{
				finalSystemID = systemID;
			}
		}
		else
		{
			finalPublicID = publicID;
			finalSystemID = systemID;
		}

		xmlElement.setPublicID(finalPublicID);
		xmlElement.setSystemID(finalSystemID);

		addAttributes(xmlElement, element);
		addElements(xmlElement, element);

		return xmlElement;
	}

	public void generate(XMLTree xmlTree, String publicID, String systemID) throws Exception
	{
		DOMImplementation domImpl = DOMImplementationImpl.getDOMImplementation();
		// The DOCTYPE carries the given IDs under the fixed name "doctype", not the root's name.
		DocumentType doctype = domImpl.createDocumentType("doctype", publicID, systemID);
		doc = domImpl.createDocument(null, xmlTree.getName(), doctype);

		Element root = doc.getDocumentElement();

		restoreAttributes(root, xmlTree);
		restoreElements(root, xmlTree);
	}

	public void generate(XMLTree xmlTree) throws Exception
	{
		DOMImplementation domImpl = DOMImplementationImpl.getDOMImplementation();
		// No DOCTYPE is created, so the output has no public or system ID.
		doc = domImpl.createDocument(null, xmlTree.getName(), null);

		Element root = doc.getDocumentElement();

		restoreAttributes(root, xmlTree);
		restoreElements(root, xmlTree);
	}

	public void clear()
	{
		doc = null;
	}

	public void write(OutputStream os) throws IOException
	{
		XMLSerializer xmlSer;

		// A null stream means standard output.
		if (os == null)
			os = System.out;

		// OutputStreamWriter encodes with the platform default charset; the format asks for
		// indented output.
		xmlSer = new XMLSerializer(new OutputStreamWriter(os), new OutputFormat("xml", null, true));
		xmlSer.serialize(doc);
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
