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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>ServletType complex type mapping of class.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "servletType", propOrder = {
	"servletName",
	"runAsIdentity"
})
public class ServletType implements Serializable, JeusBindingInterface {
	
	
	// On unmarshal, CollapsedStringAdapter trims the ends and reduces inner whitespace runs to one
	// space, so "  my   servlet " becomes "my servlet". setServletName stores its value unchanged.
	@XmlElement(name = "servlet-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String servletName;
	
	@XmlElement(name = "run-as-identity")
	protected RunAsIdentityType runAsIdentity;
	
	/**
	 * Get the value of servletName information item
	 * 
	 * @return The value of servletName information item
	 */
	public String getServletName() {
		return servletName;
	}
	
	/**
	 * Set the value of servletName information item
	 * 
	 * @param value Allowed object is {@link String }
	 */
	public void setServletName(String value) {
		this.servletName = value;
	}
	
	/**
	 * check setting of servletName information item
	 * 
	 * @return if servletName information item is set return true
	 */
	public boolean isSetServletName() {
		return (this.servletName != null);
	}
	
	/**
	 * Get children information item runAsIdentity
	 * 
	 * @return
	 *     possible object is
	 *     {@link RunAsIdentityType }
	 *     
	 */
	public RunAsIdentityType getRunAsIdentity() {
		return runAsIdentity;
	}
	
	/**
	 * Set children information item runAsIdentity. It's object values can be initialized also in this way.
	 * <pre>
	 *     RunAsIdentityType obj = new RunAsIdentityType();
	 *     obj.setYourTag("YourParameter");
	 *     MyInstance.setRunAsIdentity(obj);
	 * <pre>
	 * @see RunAsIdentityType#RunAsIdentityType()
	 * @see RunAsIdentityType information item descriptions
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RunAsIdentityType }
	 *     
	 */
	public void setRunAsIdentity(RunAsIdentityType value) {
		this.runAsIdentity = value;
	}
	
	/**
	 * check setting of runAsIdentity information item
	 * 
	 * @return if runAsIdentity information item is set return true
	 */
	public boolean isSetRunAsIdentity() {
		return (this.runAsIdentity != null);
	}
	
	// This is static and shared across instances. Lookups that miss return null.
	private static HashMap _elementIdMap = new java.util.HashMap();
	
	// This is excluded from XML binding. cloneType copies it, so a clone keeps the record of which
	// children were filled with defaults.
	@XmlTransient
	HashMap _defaultFillMap = new java.util.HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	static {
			_elementIdMap.put("ServletName","287");
			_elementIdMap.put("RunAsIdentity","288");
	}
	
	/**
	 * When information item has default values, use this method to fill it.
	 */
	public void fillDefault() throws JAXBException {
			// Only a run-as-identity that is already present gets defaults; none is created here.
			if (isSetRunAsIdentity()) {
				getRunAsIdentity().fillDefault();
			}
	}
	
	/**
	 * If information item has default values which are filled by method fillDefault, use this one to remove them.</br>
	 * If you want to serialize the jeus binding object, use this method to remove default values before serialize.
	 */
	public void cleanDefault() {
				// If run-as-identity is marked as default-filled, the whole child is removed
				// together with its mark. Otherwise only the child's own defaults are cleaned.
				if ((_defaultFillMap.get("run-as-identity")!=null)&&(isSetRunAsIdentity())) {
					this.setRunAsIdentity((jeus.xml.binding.jeusDD.RunAsIdentityType)null);
					_defaultFillMap.remove("run-as-identity");
				} else if (isSetRunAsIdentity()) {
					getRunAsIdentity().cleanDefault();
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
		strip("servletType", 0, out);
	}
	
	/**
	 * Strip this object and return the result with string
	 * 
	 * @return string of root element with tabs
	 */
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Autoflush is on, and the result is decoded with the platform default charset.
		PrintStream out = new PrintStream(bout, true);
		strip("servletType", 0, out);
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
		// The opening tag is at the given depth and the children one tab deeper. tabs-1 brings the
		// closing tag back to the opening depth.
		beginElement(tabs++, elementName, null, out);
			if (isSetServletName()) {
				writeElement(tabs, "servlet-name", ""+getServletName(), out);
			}
			if (isSetRunAsIdentity()) {
				getRunAsIdentity().strip("run-as-identity", tabs, out);
			}
		endElement(tabs-1, elementName, null, out);
	}
	
	/**
	 * Clone this object as new object, follow clone rule
	 * 
	 * @return cloned object of this of class ServletType
	 */
	public ServletType cloneServletType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ServletType instance = null;
		// The exact class-name match sends every subclass to the reflective factory lookup below.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.ServletType")) {
			instance = objFact.createServletType();
		} else {
			// Each '$'-separated piece of the name after the package prefix loses its last four
			// characters, and the joined result names an ObjectFactory method.
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ServletType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// Reflection or cast failures are wrapped unchecked, not reported as
				// JAXBException.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneServletType();
	}
	
	/**
	 * Copy this object into another object, follow clone rule
	 * 
	 * @param instance object to copy into
	 * @return cloned object of this object
	 */
	public ServletType cloneType(ServletType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Fill marks are copied first, so cleanDefault on the copy drops the same defaults.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetServletName()) {
			instance.setServletName(getServletName());
		}
		if (isSetRunAsIdentity()) {
			// The nested child is deep-copied; the name string is shared.
			instance.setRunAsIdentity(getRunAsIdentity().cloneRunAsIdentityType());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	
	public String getRootName(String dummy) {
		// This is a fixed root name, independent of the argument.
		return "jeus-web-dd";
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
