/*
 * Parses deployment-descriptor XML into JAXB objects and writes those objects back out, keeping
 * the source comments, encoding and namespace. On input, the stream or DOM has its namespace
 * converted and its elements optionally reordered by a table from tsrc. It is then unmarshalled,
 * and the encoding and original namespace are stored in the bound object's info map, where the
 * XPath comments are also attached. On output, leave reads that map back to set the marshaller
 * encoding and restore the namespace. It then re-inserts each stored comment with
 * XPathComment.locate before serializing, so leave relies on state that operate left on the
 * object.
 */
package jeus.xml.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.Binder;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.TransformerException;

import jeus.xml.binding.DescriptorBinder;
import jeus.xml.binding.NamespaceConverter;
import jeus.xml.binding.j2ee.ApplicationType;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.EjbEngineType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusConnectorDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.jeusDD.JeusWebservicesDdType;
import jeus.xml.binding.jeusDD.JmsServerType;
import jeus.xml.binding.jeusDD.LibrariesType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.PoliciesType;
import jeus.xml.binding.jeusDD.VirtualHostsType;
import jeus.xml.binding.jeusDD.WebContainerType;
import jeus.xml.binding.jeusDD.WebServicesConfigType;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class provides operations for JeusDD, AppDD, WsDD
 * XML file parsing and output operation.
 */
public class XMLSurgeon {
	/**
	 * Info-map key under which the source encoding is stored by setEncoding and read by
	 * getEncoding.
	 */
	private static final String JAXB_ENCODING_KEY = "jeus.xml.binding.encoding";
	/**
	 * Info-map key holding the namespace found before conversion, so leave can put it back.
	 */
	private static final String ORIGINAL_NAMESPACE_KEY = "jeus.xml.binding.originalNS";

	/**
	 * Source of the element-order tables used to reorder a parsed document before unmarshalling.
	 */
	private static ElementOrderTableSource tsrc;
	static {
		// If construction throws, the exception is only printed and tsrc stays null, so any later
		// call with elementReorder set reaches tsrc.getElementOrderTable on a null field.
		try {
			tsrc = new ElementOrderTableSource(new ClasspathLocation("jeus/xml/binding/resource"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shorthand that keeps comments and reorders elements.
	 */
	public static Object operate(Unmarshaller u, InputStream in) throws JAXBException, SAXException, IOException, ElementException {
		return operate(u, in, true, true);
	}

	/**
	 * Binder form of the shorthand, again with comments kept and elements reordered.
	 */
	public static DescriptorBinder operate(Binder u, InputStream in) throws JAXBException, SAXException, IOException, ElementException {
		return operate(u, in, true, true);
	}
	
	/**
	 * Shorthand that writes with comments re-inserted.
	 */
	public static void leave(Object obj, Marshaller m, OutputStream os) throws SAXException, JAXBException, IOException {
		leave(obj, m, os, true);
	}
	
	/**
	 * This method return the result of binding the input stream which
	 * contains the contents of XML, similar to what Unmarshaller.unmarshal()
	 * method of JAXB framework produces, with some additional stuff so
	 * that application developer can easily save the file to the disk.
	 */
	public static Object operate(Unmarshaller u, InputStream in, boolean keepComments,
			boolean elementReorder) throws JAXBException, SAXException, IOException, ElementException {
		// The converter writes the namespace-converted XML into this buffer, which is then parsed
		// as the DOM to bind. Its return value is the namespace the input had, kept for leave.
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024 * 10);
		String originalNS = NamespaceConverter.convertJaveEe4Document(in, out);
		// After converting the namespace of input XML file to official
		// JavaEE 5 namespace, change to DOM document.
		Document doc = DomProcessor.parse(new ByteArrayInputStream(out.toByteArray()));
		// Later steps read the DOM directly, so parsing must have produced a document.
		assert doc != null;
		Object obj = operateJavaEeDocument(u, doc, keepComments, elementReorder);
		// Recorded after binding because it needs the unwrapped bound object; objects of other
		// types get nothing.
		setOriginalNamespace(obj, originalNS);
		return obj;
	}
	
	public static DescriptorBinder operate(Binder u, InputStream in, boolean keepComments, boolean elementReorder)
			throws JAXBException, SAXException, IOException, ElementException {
		// Same flow as the Unmarshaller form, but the result wraps the object together with its
		// Binder.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String originalNS = NamespaceConverter.convertJaveEe4Document(in, out);
		// After converting the namespace of input XML file to official
		// JavaEE 5 namespace, change to DOM document.
		Document doc = DomProcessor.parse(new ByteArrayInputStream(out.toByteArray()));
		assert doc != null;
		DescriptorBinder binder = operateJavaEeDocument(u, doc, keepComments, elementReorder);
		// Stored on the bound object inside the wrapper, not on the DescriptorBinder itself.
		setOriginalNamespace(binder.getObject(), originalNS);
		return binder;
	}

	public static Object operate(Unmarshaller u, Document doc, boolean keepComments,
			boolean elementReorder) throws ElementException, JAXBException {
		// Here the namespace is read from the DOM before conversion, since no stream is copied.
		String originalNS = NamespaceConverter.getNamespace(doc);
		doc = NamespaceConverter.convertJ2EE14Document(doc);
		assert doc != null;
		Object obj = operateJavaEeDocument(u, doc, keepComments, elementReorder);
		setOriginalNamespace(obj, originalNS);
		return obj;
	}
	
	private static Object operateJavaEeDocument(Unmarshaller u, Document doc,
			boolean keepComments, boolean elementReorder) throws ElementException, JAXBException {
		// Comments are taken from the DOM before sorting and unmarshalling, so they come from the
		// document in its input order.
		List comments = null;
		if (keepComments) {
			CommentExtractor extractor = new CommentExtractor();
			comments = extractor.extract(doc);
		}
		if (elementReorder) {
			// A null table means no order is known for this document, and it is bound as is.
			ElementOrderTable t = tsrc.getElementOrderTable(doc);
			if (t != null)
				ElementSort.sort(doc, t);
		}
		Object obj = u.unmarshal(doc);
		// Root elements may come back wrapped; metadata and comments belong on the value inside.
		if (obj instanceof JAXBElement)
			obj = ((JAXBElement) obj).getValue();
		// A document with no encoding in its declaration is recorded as UTF-8.
		String encoding = doc.getXmlEncoding();
		if (encoding == null)
			encoding = "UTF-8";
		setEncoding(obj, encoding);
		// attachComments needs the bound object, so this runs last.
		if (keepComments)
			attachComments(comments, obj);
		return obj;
	}

	private static DescriptorBinder operateJavaEeDocument(Binder u, Document doc,
			boolean keepComments, boolean elementReorder) throws ElementException, JAXBException {
		List comments = null;
		if (keepComments) {
			CommentExtractor extractor = new CommentExtractor();
			comments = extractor.extract(doc);
		}
		if (elementReorder) {
			ElementOrderTable t = tsrc.getElementOrderTable(doc);
			if (t != null)
				ElementSort.sort(doc, t);
		}
		// Same steps as the Unmarshaller form; only the unmarshal call and the returned wrapper
		// differ.
		Object obj = u.unmarshal(doc);
		if (obj instanceof JAXBElement)
			obj = ((JAXBElement) obj).getValue();
		String encoding = doc.getXmlEncoding();
		if (encoding == null)
			encoding = "UTF-8";
		setEncoding(obj, encoding);
		if (keepComments)
			attachComments(comments, obj);
		return new DescriptorBinder(obj, u);
	}

	/**
	 * Only the two binding kinds carry an info map; any other object is left untouched.
	 */
	private static void setEncoding(Object obj, String encoding) {
		if (obj instanceof JeusBinding) {
			((JeusBinding) obj).getInfoMap().put(JAXB_ENCODING_KEY, encoding);
		} else if (obj instanceof JeusBindingInterface) {
			((JeusBindingInterface) obj).getInfoMap().put(JAXB_ENCODING_KEY, encoding);
		} else
			return;
	}

	/**
	 * Falls back to UTF-8 for objects without an info map or without a stored value, so leave
	 * always has an encoding to set.
	 */
	public static String getEncoding(Object obj) {
		if (obj instanceof JeusBinding) {
			String encoding = (String) ((JeusBinding) obj).getInfoMap().get(JAXB_ENCODING_KEY);
			if (encoding == null)
				encoding = "UTF-8";
			return encoding;
		} else if (obj instanceof JeusBindingInterface) {
			String encoding = (String) ((JeusBindingInterface) obj).getInfoMap().get(JAXB_ENCODING_KEY);
			if (encoding == null)
				encoding = "UTF-8";
			return encoding;
		} else
			return "UTF-8";
	}

	/**
	 * For other object types nothing is stored, and getOriginalNamespace later gives null.
	 */
	private static void setOriginalNamespace(Object obj, String originalNS) {
		if (obj instanceof JeusBinding) {
			((JeusBinding) obj).getInfoMap().put(ORIGINAL_NAMESPACE_KEY, originalNS);
		} else if (obj instanceof JeusBindingInterface) {
			((JeusBindingInterface) obj).getInfoMap().put(ORIGINAL_NAMESPACE_KEY, originalNS);
		} else
			return;
	}
	
	/**
	 * Returns null when nothing was recorded, and that null is passed on to
	 * restoreOriginalNamespace.
	 */
	private static String getOriginalNamespace(Object obj) {
		if (obj instanceof JeusBinding) {
			return (String) ((JeusBinding) obj).getInfoMap().get(ORIGINAL_NAMESPACE_KEY);
		} else if (obj instanceof JeusBindingInterface) {
			return (String) ((JeusBindingInterface) obj).getInfoMap().get(ORIGINAL_NAMESPACE_KEY);
		} else
			return null;
	}

	/**
	 * Order matters: the encoding goes on the marshaller before marshal, and the namespace is
	 * restored before comments are located. As a result, the comment XPaths are evaluated against
	 * the document with its original namespace.
	 */
	public static void leave(Object obj, Marshaller m, OutputStream os, boolean keepComments) throws SAXException, IOException, JAXBException {
		String encoding = getEncoding(obj);
		String originalNS = getOriginalNamespace(obj);

		m.setProperty(Marshaller.JAXB_ENCODING, encoding);

		Document doc = DomProcessor.createEmptyDocument();
		// The bound value carries no root element name, so it is wrapped in the matching root
		// element before marshalling.
		Object element = createJAXBElement(obj);
		m.marshal(element, doc);
		doc = NamespaceConverter.restoreOriginalNamespace(doc, originalNS);

		// Comments were stored on the binding objects by attachComments; each one is put back into
		// the DOM by its own XPath and position.
		if (obj instanceof JeusBinding && keepComments) {
			CommentExtractor extractor = new CommentExtractor();
			List comments = extractor.extract((JeusBinding) obj);
			IXPathAPI xpathAPI = XPathAPIFactory.createXPathAPI();
			for (int i = 0; i < comments.size(); i++) {
				XPathComment comment = (XPathComment) comments.get(i);
				comment.locate(doc, xpathAPI);
			}
		}
		if (obj instanceof JeusBindingInterface && keepComments) {
			CommentExtractor extractor = new CommentExtractor();
			List comments = extractor.extract((JeusBindingInterface) obj);
			IXPathAPI xpathAPI = XPathAPIFactory.createXPathAPI();
			for (int i = 0; i < comments.size(); i++) {
				XPathComment comment = (XPathComment) comments.get(i);
				comment.locate(doc, xpathAPI);
			}
		}

		DomProcessor.serialize(doc, os);
	}
	
	/**
	 * Maps each known descriptor type to the factory method for its root element. ApplicationType
	 * uses the j2ee factory and every other type uses the jeusDD one. An unlisted type throws a
	 * RuntimeException carrying its class name.
	 */
	private static Object createJAXBElement(Object obj) {
		if (obj instanceof JAXBElement)
			obj = ((JAXBElement) obj).getValue();

		// JeusDD			
		ObjectFactory objFact = new ObjectFactory();
		jeus.xml.binding.j2ee.ObjectFactory j2eeObjFact = new jeus.xml.binding.j2ee.ObjectFactory();
		if (obj instanceof JeusSystemType)
			return objFact.createJeusSystem((JeusSystemType)obj);
		else if (obj instanceof WebContainerType) 
			return objFact.createWebContainer((WebContainerType) obj);
		else if (obj instanceof EjbEngineType)
			return objFact.createEjbEngine((EjbEngineType)obj);
		else if (obj instanceof JmsServerType) 
			return objFact.createJmsServer((JmsServerType)obj);
		else if (obj instanceof VirtualHostsType) 
			return objFact.createVirtualHosts((VirtualHostsType)obj);
		else if (obj instanceof AccountsType) 
			return objFact.createAccounts((AccountsType)obj);
		else if (obj instanceof PoliciesType)
			return objFact.createPolicies((PoliciesType)obj);
		else if (obj instanceof ContextType)
			return objFact.createJeusWebDd((ContextType)obj);
		else if (obj instanceof WebServicesConfigType)
			return objFact.createWebServicesConfig((WebServicesConfigType)obj);
		else if(obj instanceof JeusWebservicesDdType)
			return objFact.createJeusWebservicesDd((JeusWebservicesDdType)obj);
		else if(obj instanceof JeusEjbDdType)
			return objFact.createJeusEjbDd((JeusEjbDdType)obj);
		else if(obj instanceof JeusClientDdType)
			return objFact.createJeusClientDd((JeusClientDdType)obj);
		else if(obj instanceof JeusConnectorDdType)
			return objFact.createJeusConnectorDd((JeusConnectorDdType)obj);
		// AppDD
		else if (obj instanceof ApplicationType)
			return j2eeObjFact.createApplication((ApplicationType)obj);
		else if (obj instanceof LibrariesType)
			return objFact.createLibraries((LibrariesType)obj);
		else
			throw new RuntimeException(obj.getClass().getName());
	}

	/**
	 * Builds a DOM mirror of the bound object, with bindingMap linking each mirror node to the
	 * binding that made it. Each comment's XPath is then run on that mirror, and the comment is
	 * stored on a binding chosen by its position.
	 */
	private static void attachComments(List comments, Object obj) {

		if (obj instanceof JeusBinding) {
			HashMap bindingMap = new HashMap();
			// bindingMap is filled by createDocument, so lookups below depend on that call.
			Document jdoc = JeusBinding.createDocument((JeusBinding) obj, bindingMap);
			IXPathAPI xpathAPI = XPathAPIFactory.createXPathAPI();
			for (int i = 0; i < comments.size(); i++) {
				XPathComment comment = (XPathComment) comments.get(i);
				NodeList nodeList;
				try {
					nodeList = xpathAPI.selectNodeList(jdoc,
							comment.getXPath());
				} catch (TransformerException e) {
					// A comment whose XPath cannot be evaluated is printed and skipped.
					e.printStackTrace();
					continue;
				}
				// Only the first match is used. With no match the node is null, and the lookups
				// below find no binding.
				Node node = nodeList.item(0);
				JeusBinding binding;
				// position 2: the comment is a child of the found element
				if (comment.getPosition().getValue() == 2) {
					// For example, a comment with position 2 on /a/b is stored on b's binding. A
					// position 0 or 1 comment on /a/b goes to a's binding through the next branch.
					binding = (JeusBinding) bindingMap.get(node);
				} else if (node != null && node.getParentNode() != null && node.getParentNode().getNodeType() == Node.ELEMENT_NODE) { 
					binding = (JeusBinding) bindingMap.get(node.getParentNode());
				} else {
					// The node's parent is not an element, as for the root element under the
					// Document, so the comment stays with the node's own binding.
					binding = (JeusBinding) bindingMap.get(node); // root element
				}
				// Comments whose node has no binding are dropped without notice.
				if (binding != null)
					binding.getComments().add(comment);
			}
		} else if (obj instanceof JeusBindingInterface) {
		
			HashMap bindingMap = new HashMap();
			// This branch builds the mirror itself, so the root must be registered by hand for
			// root-level comments to resolve.
			String name = JeusBinding.getElementNameFromClass(obj.getClass());
			Document doc = DomProcessor.createEmptyDocument();
			Element root = ((JeusBindingInterface) obj).createElement(doc, name, bindingMap);
			bindingMap.put(root, obj);
			doc.appendChild(root);

			IXPathAPI xpathAPI = XPathAPIFactory.createXPathAPI();
			for (int i = 0; i < comments.size(); i++) {
				XPathComment comment = (XPathComment) comments.get(i);
				NodeList nodeList;
				try {
					nodeList = xpathAPI.selectNodeList(doc,
							comment.getXPath());
				} catch (TransformerException e) {
					e.printStackTrace();
					continue;
				}
				Node node = nodeList.item(0);
				JeusBindingInterface binding;
				// position 2: the comment is a child of the found element
				if (comment.getPosition().getValue() == 2) {
					binding = (JeusBindingInterface) bindingMap.get(node);
				} else if (node != null && node.getParentNode() != null && node.getParentNode().getNodeType() == Node.ELEMENT_NODE) { 
					binding = (JeusBindingInterface) bindingMap.get(node.getParentNode());
				} else {
					binding = (JeusBindingInterface) bindingMap.get(node); // root element
				}
				if (binding != null)
					binding.getComments().add(comment);
			}
		} else
			return;
	}
}
