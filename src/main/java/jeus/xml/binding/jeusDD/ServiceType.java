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
 * <p>ServiceType complex type mapping of class.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceType", propOrder = {
	"webserviceDescriptionName",
	"wsdlPublish",
	"port"
})
public class ServiceType implements Serializable, JeusBindingInterface {
	
	
	// required=true marks the element as required in the schema. The field may still be null, and
	// strip and cloneType skip it then.
	@XmlElement(name = "webservice-description-name", required = true)
	protected String webserviceDescriptionName;
	
	@XmlElement(name = "wsdl-publish")
	protected WsdlPublishType wsdlPublish;
	
	// Without @XmlElement this maps under the field name "port". Each entry becomes one repeated
	// element placed after wsdl-publish, per propOrder.
	protected List<PortType> port;
	
	/**
	 * Get the value of webserviceDescriptionName information item
	 * 
	 * @return The value of webserviceDescriptionName information item
	 */
	public String getWebserviceDescriptionName() {
		return webserviceDescriptionName;
	}
	
	/**
	 * Set the value of webserviceDescriptionName information item
	 * 
	 * @param value Allowed object is {@link String }
	 */
	public void setWebserviceDescriptionName(String value) {
		this.webserviceDescriptionName = value;
	}
	
	/**
	 * check setting of webserviceDescriptionName information item
	 * 
	 * @return if webserviceDescriptionName information item is set return true
	 */
	public boolean isSetWebserviceDescriptionName() {
		return (this.webserviceDescriptionName != null);
	}
	
	/**
	 * Get children information item wsdlPublish
	 * 
	 * @return
	 *     possible object is
	 *     {@link WsdlPublishType }
	 *     
	 */
	public WsdlPublishType getWsdlPublish() {
		return wsdlPublish;
	}
	
	/**
	 * Set children information item wsdlPublish. It's object values can be initialized also in this way.
	 * <pre>
	 *     WsdlPublishType obj = new WsdlPublishType();
	 *     obj.setYourTag("YourParameter");
	 *     MyInstance.setWsdlPublish(obj);
	 * <pre>
	 * @see WsdlPublishType#WsdlPublishType()
	 * @see WsdlPublishType information item descriptions
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link WsdlPublishType }
	 *     
	 */
	public void setWsdlPublish(WsdlPublishType value) {
		this.wsdlPublish = value;
	}
	
	/**
	 * check setting of wsdlPublish information item
	 * 
	 * @return if wsdlPublish information item is set return true
	 */
	public boolean isSetWsdlPublish() {
		return (this.wsdlPublish != null);
	}
	
	/**
	 * Gets the value of the port property. The methods returns a live object.
	 * This property can be not set.
	 * 
	 * @return The value of the port property. Allowed object is {@link PortType }.
	 * 
	 */
	public List<PortType> getPort() {
		// Lazy creation means this never returns null. The list is live, so adding to it changes
		// this object. Calling this alone still leaves isSetPort false, because the new list is
		// empty.
		if (port == null) {
			port = new ArrayList<PortType>();
		}
		return this.port;
	}
	
	/**
	 * check setting of port information item
	 * 
	 * @return if port information item is set return true
	 */
	public boolean isSetPort() {
		// An empty list counts as unset, so fillDefault, cleanDefault, strip and cloneType all
		// skip it.
		return ((port != null)&&(!port.isEmpty()));
	}
	
	/**
	 * make children information item port is not set.</br>
	 * this information item can be deleted.
	 */
	public void unsetPort() {
		// A list obtained earlier from getPort is detached after this. The next getPort call
		// returns a new empty list.
		this.port = null;
	}
	
	// This map is static and shared by all instances. Keys take the form returned by
	// JavaNamer.convert(name, true), and unknown names give null.
	private static HashMap _elementIdMap = new java.util.HashMap();
	
	@XmlTransient
	HashMap _defaultFillMap = new java.util.HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	static {
			_elementIdMap.put("WebserviceDescriptionName","8");
			_elementIdMap.put("WsdlPublish","9");
			_elementIdMap.put("Port","18");
	}
	
	/**
	 * When information item has default values, use this method to fill it.
	 */
	public void fillDefault() throws JAXBException {
			// Only children that already exist are visited; no missing child is created here.
			if (isSetWsdlPublish()) {
				getWsdlPublish().fillDefault();
			}
			if (isSetPort()) {
				List list = getPort();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					PortType type = (PortType) iter.next();
					type.fillDefault();
				}
			}
	}
	
	/**
	 * If information item has default values which are filled by method fillDefault, use this one to remove them.</br>
	 * If you want to serialize the jeus binding object, use this method to remove default values before serialize.
	 */
	public void cleanDefault() {
				// If wsdl-publish is marked as default-filled, the whole child is dropped and its
				// mark removed. Otherwise only the child's own defaults are cleaned.
				if ((_defaultFillMap.get("wsdl-publish")!=null)&&(isSetWsdlPublish())) {
					this.setWsdlPublish((jeus.xml.binding.jeusDD.WsdlPublishType)null);
					_defaultFillMap.remove("wsdl-publish");
				} else if (isSetWsdlPublish()) {
					getWsdlPublish().cleanDefault();
				}
			if (isSetPort()) {
				List list = getPort();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					PortType type = (PortType) iter.next();
					type.cleanDefault();
				}
			}
	}
	
	private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i=0; i<tabs; i++) {
			out.print("\t");
		}
		// A null value gives an empty element "<name/>". Callers here pass only values that are
		// set.
		if (value == null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i=0; i<tabs; i++) {
			out.print("\t");
		}
		out.println("<"+name+">");
	}
	
	private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i=0; i<tabs; i++) {
			out.print("\t");
		}
		out.println("</"+name+">");
	}
	
	/**
	 * Strip this object and print result with System.err
	 */
	public void strip() {
		strip(System.err);
	}
	
	/**
	 * Strip this object and print result with System.err
	 * 
	 * @param elementName Name of this object's root element
	 * @param tabs size of tab
	 */
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	
	/**
	 * Strip this object and print result with stream you choose
	 * 
	 * @param out print stream
	 */
	public void strip(java.io.PrintStream out) {
		strip("serviceType", 0, out);
	}
	
	/**
	 * Strip this object and return the result with string
	 * 
	 * @return string of root element with tabs
	 */
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Autoflush is on, and toString decodes the bytes with the platform default charset.
		PrintStream out = new PrintStream(bout, true);
		strip("serviceType", 0, out);
		out.flush();
		return bout.toString();
	}
	
	/**
	 * Strip this object and print result with stream you choose
	 * 
	 * @param elementName Name of this object's root element
	 * @param tabs size of tab
	 * @param out print stream
	 */
	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// The post-increment writes the opening tag at the given depth and the children one level
		// deeper. The closing tag uses tabs-1 to return to that depth. Example: at depth 0,
		// "<serviceType>" starts at the left margin, children follow one tab in, and the close is
		// at the margin again.
		beginElement(tabs++, elementName, null, out);
			if (isSetWebserviceDescriptionName()) {
				writeElement(tabs, "webservice-description-name", ""+getWebserviceDescriptionName(), out);
			}
			if (isSetWsdlPublish()) {
				getWsdlPublish().strip("wsdl-publish", tabs, out);
			}
			if (isSetPort()) {
				List list = getPort();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					PortType type = (PortType) iter.next();
					type.strip("port", tabs, out);
				}
			}
		endElement(tabs-1, elementName, null, out);
	}
	
	/**
	 * Clone this object as new object, follow clone rule
	 * 
	 * @return cloned object of this of class ServiceType
	 */
	public ServiceType cloneServiceType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ServiceType instance = null;
		// This compares the exact runtime class name, so any subclass takes the reflective branch
		// instead of createServiceType.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.ServiceType")) {
			instance = objFact.createServiceType();
		} else {
			// Subclasses only: the class name after the package prefix is split at '$', each piece
			// loses its last four characters, and the pieces are joined behind "create". The
			// result is looked up as a no-argument method on ObjectFactory.
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				// The factory method must return a ServiceType, or the cast fails.
				instance = (ServiceType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// A lookup, invocation or cast failure surfaces as an unchecked RuntimeException,
				// not as JAXBException.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneServiceType();
	}
	
	/**
	 * Copy this object into another object, follow clone rule
	 * 
	 * @param instance object to copy into
	 * @return cloned object of this object
	 */
	public ServiceType cloneType(ServiceType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Copying the default-fill marks lets cleanDefault on the copy remove the same filled
		// defaults as on this object.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetWebserviceDescriptionName()) {
			instance.setWebserviceDescriptionName(getWebserviceDescriptionName());
		}
		if (isSetWsdlPublish()) {
			// The child is cloned, not shared, so later changes to either copy stay separate.
			instance.setWsdlPublish(getWsdlPublish().cloneWsdlPublishType());
		}
		// Cloned ports are appended to whatever the target list already holds. Each entry is
		// cloned, so the two lists share no PortType.
		if (isSetPort()) {
			List srcPortList = getPort();
			List destPortList = instance.getPort();
			Iterator srcPortIterator = srcPortList.iterator();
			while (srcPortIterator.hasNext()) {
				PortType type = (PortType) srcPortIterator.next();
				destPortList.add(type.clonePortType());
			}
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	
	public String getRootName(String dummy) {
		// The same root name is returned whatever the argument is.
		return "jeus-webservices-dd";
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
		return _getElementId(JavaNamer.convert(elementName, true));
	}
	
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
	
}
