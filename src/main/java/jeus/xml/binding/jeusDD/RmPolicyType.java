/*
 * JAXB-bound holder for two optional Long settings, an inactivity timeout and an acknowledgement
 * interval, with helpers for default filling, text dumping and deep copying. fillDefault puts
 * defaults into unset fields and records each filled name in _defaultFillMap, so cleanDefault can
 * later null exactly those fields again. cloneType copies that record as well, so a copy can be
 * cleaned the same way. The strip methods print the set fields as indented tags. cloneRmPolicyType
 * creates the new object through ObjectFactory before cloneType copies the values and binding
 * state into it. Element ids come from a static name map, while comments, info and DOM element
 * creation are handed to the per-object JeusBinding.
 */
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rmPolicyType", propOrder = { "inactivityTimeout", "acknowledgementInterval" })
public class RmPolicyType implements Serializable, JeusBindingInterface {

	// The schema default matches getDefaultInactivityTimeout; the field stays null until it is set
	// or filled, and null means unset everywhere in this class.
	@XmlElement(defaultValue = "600000")
	protected Long inactivityTimeout;
	@XmlElement(defaultValue = "1000")
	protected Long acknowledgementInterval;

	public Long getInactivityTimeout() {
		return inactivityTimeout;
	}

	public void setInactivityTimeout(Long value) {
		this.inactivityTimeout = value;
	}

	public boolean isSetInactivityTimeout() {
		return (this.inactivityTimeout != null);
	}

	public Long getAcknowledgementInterval() {
		return acknowledgementInterval;
	}

	public void setAcknowledgementInterval(Long value) {
		this.acknowledgementInterval = value;
	}

	public boolean isSetAcknowledgementInterval() {
		return (this.acknowledgementInterval != null);
	}

	// Static lookup from capitalized property name to element id string, shared by all instances
	// and read only through _getElementId.
	private static HashMap _elementIdMap;

	static {
		_elementIdMap = new HashMap();
		_elementIdMap.put("InactivityTimeout", "54");
		_elementIdMap.put("AcknowledgementInterval", "55");
	}

	// Keys are the field names that fillDefault filled; it is marked transient so JAXB does not
	// bind it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	public long getDefaultInactivityTimeout() {
		return 600000;
	}

	public long getDefaultAcknowledgementInterval() {
		return 1000;
	}

	// Only null fields are filled, so values read from XML or set by callers are kept, and a
	// second call finds nothing left to fill.
	public void fillDefault() throws JAXBException {
		if (!isSetInactivityTimeout()) {
			setInactivityTimeout(getDefaultInactivityTimeout());
			_defaultFillMap.put("inactivityTimeout", Boolean.TRUE);
		}
		if (!isSetAcknowledgementInterval()) {
			setAcknowledgementInterval(getDefaultAcknowledgementInterval());
			_defaultFillMap.put("acknowledgementInterval", Boolean.TRUE);
		}
	}

	// A field is cleared only if its name is recorded and it is still non-null; because the map is
	// checked and not the value, a value a caller set after fillDefault is cleared too.
	public void cleanDefault() {
		if (_defaultFillMap.get("inactivityTimeout") != null && isSetInactivityTimeout()) {
			setInactivityTimeout(null);
			_defaultFillMap.remove("inactivityTimeout");
		}
		if (_defaultFillMap.get("acknowledgementInterval") != null && isSetAcknowledgementInterval()) {
			setAcknowledgementInterval(null);
			_defaultFillMap.remove("acknowledgementInterval");
		}
	}

	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("	");

		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("	");

		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("	");

		out.println("</" + name + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("rmPolicyType", 0, out);
	}

	// Captures the strip output in memory; the PrintStream flushes on each println, and toString
	// decodes the bytes with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);

		strip("rmPolicyType", 0, out);
		out.flush();

		return bout.toString();
	}

	// tabs is raised after the opening tag so children sit one tab deeper, and the closing tag
	// uses tabs - 1 to line up with the opening one. For example strip("rmPolicyType", 0, out)
	// with only the timeout set to 600000 prints <rmPolicyType>, then a tab and
	// <inactivityTimeout>600000</inactivityTimeout>, then </rmPolicyType>; unset fields are left
	// out.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);

		if (isSetInactivityTimeout())
			writeElement(tabs, "inactivityTimeout", "" + getInactivityTimeout(), out);

		if (isSetAcknowledgementInterval())
			writeElement(tabs, "acknowledgementInterval", "" + getAcknowledgementInterval(), out);

		endElement(tabs - 1, elementName, null, out);
	}

	// For a subclass, the factory method name comes from the class name after the package: each
	// '$'-separated part loses its last four characters. For example createOuterType$InnerType
	// becomes createOuter plus Inner, giving createOuterInner. Reflection failures are rethrown as
	// RuntimeException, but a part shorter than four characters throws before the try.
	public RmPolicyType cloneRmPolicyType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		RmPolicyType instance = null;

		if (getClass().getName().equals("jeus.xml.binding.jeusDD.RmPolicyType")) {
			instance = objFact.createRmPolicyType();
		} else {
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";

			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (RmPolicyType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneRmPolicyType();
	}

	// The default-fill record is merged in first, so cleanDefault on the copy clears the same
	// fields. Only set fields are copied, so the target keeps its own values where this object's
	// are null. Binding state is copied last through JeusBinding.cloneType.
	public RmPolicyType cloneType(RmPolicyType instance) throws JAXBException {
		new ObjectFactory();

		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetInactivityTimeout())
			instance.setInactivityTimeout(getInactivityTimeout());

		if (isSetAcknowledgementInterval())
			instance.setAcknowledgementInterval(getAcknowledgementInterval());

		this.__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// Returns the same root name whatever the argument is.
	public String getRootName(String dummy) {
		return "web-services-config";
	}

	public HashMap getInfoMap() {
		return this.__jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return this.__jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return this.__jeusBinding;
	}

	// The name goes through JavaNamer.convert before the lookup, and only InactivityTimeout and
	// AcknowledgementInterval are mapped, so any other converted name yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
