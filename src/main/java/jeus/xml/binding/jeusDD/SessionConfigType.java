package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>SessionConfigType complex type mapping of class.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "session-configType", propOrder = {
	"distributable",
	"shared",
	"timeout",
	"reloadPersistent",
	"urlRewriting",
	"sessionCookie"
})
public class SessionConfigType implements Serializable, JeusBindingInterface {
	
	
	// Wrapper types keep "not set" (null) distinct from false or 0. strip and cloneType omit null
	// fields.
	protected Boolean distributable;
	
	protected Boolean shared;
	
	// Null means the timeout is absent, not zero. strip prints a set value in decimal.
	protected Integer timeout;
	
	// Absent in XML leaves this null, which differs from an explicit false.
	@XmlElement(name = "reload-persistent")
	protected Boolean reloadPersistent;
	
	@XmlElement(name = "url-rewriting")
	protected Boolean urlRewriting;
	
	@XmlElement(name = "session-cookie")
	protected SessionCookieType sessionCookie;
	
	/**
	 * Get the value of distributable information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @return The value of distributable information item
	 */
	public Boolean isDistributable() {
		// This returns a Boolean that may be null, so unboxing an unset value throws
		// NullPointerException.
		return distributable;
	}
	
	/**
	 * Set the value of distributable information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @param value Allowed object is {@link Boolean }
	 */
	public void setDistributable(Boolean value) {
		this.distributable = value;
	}
	
	/**
	 * check setting of distributable information item
	 * 
	 * @return if distributable information item is set return true
	 */
	public boolean isSetDistributable() {
		return (this.distributable != null);
	}
	
	/**
	 * Get the value of shared information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @return The value of shared information item
	 */
	public Boolean isShared() {
		return shared;
	}
	
	/**
	 * Set the value of shared information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @param value Allowed object is {@link Boolean }
	 */
	public void setShared(Boolean value) {
		this.shared = value;
	}
	
	/**
	 * check setting of shared information item
	 * 
	 * @return if shared information item is set return true
	 */
	public boolean isSetShared() {
		return (this.shared != null);
	}
	
	/**
	 * Get the value of timeout information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @return The value of timeout information item
	 */
	public Integer getTimeout() {
		return timeout;
	}
	
	/**
	 * Set the value of timeout information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @param value Allowed object is {@link Integer }
	 */
	public void setTimeout(Integer value) {
		this.timeout = value;
	}
	
	/**
	 * check setting of timeout information item
	 * 
	 * @return if timeout information item is set return true
	 */
	public boolean isSetTimeout() {
		return (this.timeout != null);
	}
	
	/**
	 * Get the value of reloadPersistent information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @return The value of reloadPersistent information item
	 */
	public Boolean isReloadPersistent() {
		return reloadPersistent;
	}
	
	/**
	 * Set the value of reloadPersistent information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @param value Allowed object is {@link Boolean }
	 */
	public void setReloadPersistent(Boolean value) {
		this.reloadPersistent = value;
	}
	
	/**
	 * check setting of reloadPersistent information item
	 * 
	 * @return if reloadPersistent information item is set return true
	 */
	public boolean isSetReloadPersistent() {
		return (this.reloadPersistent != null);
	}
	
	/**
	 * Get the value of urlRewriting information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @return The value of urlRewriting information item
	 */
	public Boolean isUrlRewriting() {
		return urlRewriting;
	}
	
	/**
	 * Set the value of urlRewriting information item</br>
	 * see original schema file(DD) for reference
	 * 
	 * @param value Allowed object is {@link Boolean }
	 */
	public void setUrlRewriting(Boolean value) {
		this.urlRewriting = value;
	}
	
	/**
	 * check setting of urlRewriting information item
	 * 
	 * @return if urlRewriting information item is set return true
	 */
	public boolean isSetUrlRewriting() {
		return (this.urlRewriting != null);
	}
	
	/**
	 * Get children information item sessionCookie</br>
	 * see original schema file(DD) for reference
	 * 
	 * @return
	 *     possible object is
	 *     {@link SessionCookieType }
	 *     
	 */
	public SessionCookieType getSessionCookie() {
		return sessionCookie;
	}
	
	/**
	 * Set children information item sessionCookie. It's object values can be initialized also in this way.
	 * <pre>
	 *     SessionCookieType obj = new SessionCookieType();
	 *     obj.setYourTag("YourParameter");
	 *     MyInstance.setSessionCookie(obj);
	 * <pre>
	 * @see SessionCookieType#SessionCookieType()
	 * @see SessionCookieType information item descriptions
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SessionCookieType }
	 *     
	 */
	public void setSessionCookie(SessionCookieType value) {
		this.sessionCookie = value;
	}
	
	/**
	 * check setting of sessionCookie information item
	 * 
	 * @return if sessionCookie information item is set return true
	 */
	public boolean isSetSessionCookie() {
		return (this.sessionCookie != null);
	}
	
	/**
	 * Metadata object for urlRewriting
	 */
	private final static MetadataType urlRewritingMetadata = (jeus.xml.binding.metadata.MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
	
	// This map is static and shared by every instance. Keys must match JavaNamer.convert(name,
	// true) output, and misses return null.
	private static HashMap _elementIdMap = new java.util.HashMap();
	
	// This is excluded from XML binding. cleanDefault reads it to decide whether session-cookie
	// was filled in as a default.
	@XmlTransient
	HashMap _defaultFillMap = new java.util.HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	static {
			_elementIdMap.put("Distributable","537");
			_elementIdMap.put("Shared","538");
			_elementIdMap.put("Timeout","539");
			_elementIdMap.put("ReloadPersistent","540");
			_elementIdMap.put("UrlRewriting","541");
			_elementIdMap.put("SessionCookie","542");
	}
	
	/**
	 * Return static metadata object.
	 */
	public MetadataType getUrlRewritingMetadata() {
		// The same static object, deserialized once when the class loads, is returned for every
		// instance. cloneType does not copy it.
		return this.urlRewritingMetadata;	
	}
	
	/**
	 * When information item has default values, use this method to fill it.
	 */
	public void fillDefault() throws JAXBException {
			// Only an existing session-cookie is visited; a missing one is not created.
			if (isSetSessionCookie()) {
				getSessionCookie().fillDefault();
			}
	}
	
	/**
	 * If information item has default values which are filled by method fillDefault, use this one to remove them.</br>
	 * If you want to serialize the jeus binding object, use this method to remove default values before serialize.
	 */
	public void cleanDefault() {
				// A session-cookie marked as default-filled is removed entirely and its mark
				// cleared. An unmarked one only has its own defaults cleaned.
				if ((_defaultFillMap.get("session-cookie")!=null)&&(isSetSessionCookie())) {
					this.setSessionCookie((jeus.xml.binding.jeusDD.SessionCookieType)null);
					_defaultFillMap.remove("session-cookie");
				} else if (isSetSessionCookie()) {
					getSessionCookie().cleanDefault();
				}
	}
	
	private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i=0; i<tabs; i++) {
			out.print("\t");
		}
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
		strip("session-configType", 0, out);
	}
	
	/**
	 * Strip this object and return the result with string
	 * 
	 * @return string of root element with tabs
	 */
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Autoflush is on, and bout.toString decodes with the platform default charset.
		PrintStream out = new PrintStream(bout, true);
		strip("session-configType", 0, out);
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
		// The opening tag is at the given depth and children one tab deeper. tabs-1 puts the
		// closing tag back at the opening depth, e.g. at depth 0 both tags start at the margin.
		beginElement(tabs++, elementName, null, out);
			if (isSetDistributable()) {
				// Booleans print as "true" or "false". Only set fields are written, in the same
				// order as propOrder.
				writeElement(tabs, "distributable", ""+isDistributable(), out);
			}
			if (isSetShared()) {
				writeElement(tabs, "shared", ""+isShared(), out);
			}
			if (isSetTimeout()) {
				writeElement(tabs, "timeout", ""+getTimeout(), out);
			}
			if (isSetReloadPersistent()) {
				writeElement(tabs, "reload-persistent", ""+isReloadPersistent(), out);
			}
			if (isSetUrlRewriting()) {
				writeElement(tabs, "url-rewriting", ""+isUrlRewriting(), out);
			}
			if (isSetSessionCookie()) {
				getSessionCookie().strip("session-cookie", tabs, out);
			}
		endElement(tabs-1, elementName, null, out);
	}
	
	/**
	 * Clone this object as new object, follow clone rule
	 * 
	 * @return cloned object of this of class SessionConfigType
	 */
	public SessionConfigType cloneSessionConfigType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		SessionConfigType instance = null;
		// Any subclass fails this exact-name test and is built through the reflective lookup
		// below.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.SessionConfigType")) {
			instance = objFact.createSessionConfigType();
		} else {
			// Each '$'-separated piece after the package prefix loses its last four characters,
			// and the joined name is looked up on ObjectFactory with no arguments.
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (SessionConfigType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// Lookup, invocation and cast failures all become an unchecked RuntimeException.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneSessionConfigType();
	}
	
	/**
	 * Copy this object into another object, follow clone rule
	 * 
	 * @param instance object to copy into
	 * @return cloned object of this object
	 */
	public SessionConfigType cloneType(SessionConfigType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Copying the marks lets cleanDefault on the clone strip the same filled defaults.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetDistributable()) {
			// Boolean and Integer wrappers are immutable, so sharing them leaves the copies
			// independent; setters replace the reference.
			instance.setDistributable(isDistributable());
		}
		if (isSetShared()) {
			instance.setShared(isShared());
		}
		if (isSetTimeout()) {
			instance.setTimeout(getTimeout());
		}
		if (isSetReloadPersistent()) {
			instance.setReloadPersistent(isReloadPersistent());
		}
		if (isSetUrlRewriting()) {
			instance.setUrlRewriting(isUrlRewriting());
		}
		if (isSetSessionCookie()) {
			// session-cookie is cloned deeply, so the two objects share no SessionCookieType.
			instance.setSessionCookie(getSessionCookie().cloneSessionCookieType());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	
	public String getRootName(String dummy) {
		// The root name is fixed whatever argument is passed.
		return "web-container";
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
