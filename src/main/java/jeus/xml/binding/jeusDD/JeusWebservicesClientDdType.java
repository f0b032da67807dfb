/*
 * Holds the list of service-client entries for a JAXB-bound deployment descriptor and runs
 * tree-wide operations over it. fillDefault, cleanDefault, strip and cloneType each walk the list
 * and call the matching method on every ServiceClientType entry. strip prints an indented tag tree
 * to a stream, and strip2 captures the same output as a string. Cloning builds a fresh instance
 * through ObjectFactory, deep-clones each entry into it, and then has this object's JeusBinding
 * copy its state into the clone's binding. Info map, comments and DOM element creation are handed
 * to that per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *         XML type for jeus-webservices-client-dd file
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-webservices-client-ddType", propOrder = {"serviceClient"})
public class JeusWebservicesClientDdType implements Serializable, JeusBindingInterface {

	/**
	 * <p/> service-client
	 */	
	@XmlElement(name = "service-client", required = true)
	protected List<ServiceClientType> serviceClient;

	/**
	 * Gets the value of the serviceClient property.
	 * 
	 * <p/> This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is why
	 * there is not a <CODE>set</CODE> method for the serviceClient property.
	 * 
	 */
	public List<ServiceClientType> getServiceClient() {
		// Creates the list on first access, so the getter never returns null and anything added to
		// the returned list lands directly in this object.
		if (serviceClient == null) {
			serviceClient = new ArrayList<ServiceClientType>();
		}
		return this.serviceClient;
	}

	/**
	 * Returns <tt>true</tt> if at least one serviceClient is present.
	 * 
	 */
	public boolean isSetServiceClient() {
		// An empty list counts as unset, just like null, so the walking methods below skip both
		// cases.
		return ( (serviceClient != null) && (!serviceClient.isEmpty()));
	}

	/**
	 * Clears out the serviceClient list.
	 * 
	 */
	public void unsetServiceClient() {
		// Nulling the field detaches any list handed out earlier; the next getServiceClient call
		// starts a new empty list.
		serviceClient = null;
	}

	// Static and shared by all instances; it maps converted element names to id strings and is
	// read only through _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	// Excluded from XML binding; within this class it is only copied into clones, never filled.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	static {
		_elementIdMap.put("ServiceClient", "124");
	}

	// The only content is the entry list, so default filling is left entirely to each entry.
	public void fillDefault() throws JAXBException {
		if (isSetServiceClient()) {
			List list = this.getServiceClient();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ServiceClientType type = (ServiceClientType) iter.next();
				type.fillDefault();
			}
		}
	}

	public void cleanDefault() {
		if (isSetServiceClient()) {
			List list = this.getServiceClient();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ServiceClientType type = (ServiceClientType) iter.next();
				type.cleanDefault();
			}
		}
	}

	// A null value yields a self-closing tag such as <name/> instead of an open and close pair.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print('\t');
		}
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	// The value argument is ignored, and the tag is written with no attributes.
	private void beginElement(int tabs,
														String name,
														String value,
														PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print('\t');
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print('\t');
		}
		out.println("</" + name + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("jeus-webservices-client-ddType", 0, out);
	}

	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the in-memory buffer at once; toString then
		// decodes it with the platform default charset.
		PrintStream out = new PrintStream(bout, true);
		strip("jeus-webservices-client-ddType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// The post-increment opens the tag at the caller's depth and indents children one level
		// deeper. For tabs 0, the open tag gets 0 tabs, each service-client gets 1, and the close
		// tag (tabs - 1) gets 0 again.
		beginElement(tabs++, elementName, null, out);
		if (isSetServiceClient()) {
			List list = this.getServiceClient();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ServiceClientType type = (ServiceClientType) iter.next();
				type.strip("service-client", tabs, out);
			}
		}
		endElement(tabs - 1, elementName, null, out);
	}

	/**
	 * implements clone of this type. This method checks the actual type of this instance and invokes
	 * the matching ("createXX") method of the ObjectFactory to create its clone.
	 * 
	 */
	public JeusWebservicesClientDdType cloneJeusWebservicesClientDdType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		JeusWebservicesClientDdType instance = null;
		// The factory method is called directly only for this exact class; subclasses take the
		// reflective path below.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusWebservicesClientDdType")) {
			instance = objFact.createJeusWebservicesClientDdType();
		} else {
			// The factory method name is built from the class name. For a nested class
			// JeusWebservicesClientDdType$InnerType, the tokens are
			// createJeusWebservicesClientDdType and InnerType, and dropping the last 4 characters
			// of each gives createJeusWebservicesClientDdInner.
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (JeusWebservicesClientDdType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// Any lookup, access or cast failure is rethrown unchecked, so callers never get a
				// null clone here.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneJeusWebservicesClientDdType();
	}

	/**
	 * creates clone by given instance.
	 * 
	 */
	public JeusWebservicesClientDdType cloneType(JeusWebservicesClientDdType instance)
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Entries are appended to the target's list, so the instance should be freshly created or
		// it keeps its own entries too.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		{
			if (isSetServiceClient()) {
				List srcServiceClientList = this.getServiceClient();
				List destServiceClientList = instance.getServiceClient();
				Iterator srcServiceClientIterator = srcServiceClientList.iterator();
				while (srcServiceClientIterator.hasNext()) {
					ServiceClientType type = (ServiceClientType) srcServiceClientIterator.next();
					destServiceClientList.add(type.cloneServiceClientType());
				}
			}
		}
		// Copies binding state from this object into the clone's own JeusBinding instead of
		// sharing the same one.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String dummy) {
		// The root name differs from the default element name used by strip, and the argument is ignored.
		return "jeus-client-dd";
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}

	public String getElementId(String elementName) {
		// The XML-style name is converted before the lookup; names missing from the map return
		// null.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

	// Created with the object, so every delegating method above can use it without a null check.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

}
