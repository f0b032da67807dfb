/*
 * Binds one activation config property, a name and a value, each a whitespace-collapsed token
 * string, for JAXB and the shared binding helpers. With no children and no defaults, fillDefault
 * and cleanDefault do nothing. strip writes each set value as its own child element inside the
 * given element name. Cloning copies the two strings after creating the target through an
 * ObjectFactory method chosen by runtime class.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activation-config-propertyType", propOrder = {
		"activationConfigPropertyName", "activationConfigPropertyValue" })
public class ActivationConfigPropertyType implements Serializable,
		JeusBindingInterface {

	// Marked required for the schema, but the setter accepts null, after which
	// isSetActivationConfigPropertyName reports false; CollapsedStringAdapter trims the text and
	// collapses inner whitespace runs when it is unmarshalled.
	@XmlElement(name = "activation-config-property-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String activationConfigPropertyName;
	@XmlElement(name = "activation-config-property-value", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String activationConfigPropertyValue;

	public String getActivationConfigPropertyName() {
		return activationConfigPropertyName;
	}

	public void setActivationConfigPropertyName(String value) {
		this.activationConfigPropertyName = value;
	}

	public boolean isSetActivationConfigPropertyName(){
		return (this.activationConfigPropertyName!= null);
	}

	public String getActivationConfigPropertyValue() {
		return activationConfigPropertyValue;
	}

	public void setActivationConfigPropertyValue(String value) {
		this.activationConfigPropertyValue = value;
	}

	public boolean isSetActivationConfigPropertyValue(){
		return (this.activationConfigPropertyValue!= null);
	}

	// Shared by all instances; maps converted element names to the ids 241 and 242, and any other
	// name yields null.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		_elementIdMap.put("ActivationConfigPropertyName", "241");
		_elementIdMap.put("ActivationConfigPropertyValue", "242");
	}

	// Neither field has a default value, so there is nothing to fill here or, in cleanDefault, to
	// remove.
	public void fillDefault() throws JAXBException {
	}

	public void cleanDefault() {
	}

	// A null value gives a self-closing tag, but strip passes "" + value only after an isSet
	// check, so from strip the value is never null; the text is printed as is.
	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	// The value argument is ignored; this type has no attributes, so the opening tag is bare.
	private void beginElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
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
		strip("activation-config-propertyType", 0, out);
	};

	// Returns the dump as a string instead of printing it; the buffer is decoded with the platform
	// default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("activation-config-propertyType", 0, out);
		out.flush();
		return bout.toString();
	}

	// With tabs 0 and only the name set to x, the output is the bare opening tag, then one tab and
	// <activation-config-property-name>x</activation-config-property-name>, then the closing tag
	// with no indent; an unset value writes no line at all.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
		if (isSetActivationConfigPropertyName()) {
			writeElement(tabs, "activation-config-property-name", ""
					+ getActivationConfigPropertyName(), out);
		}
		if (isSetActivationConfigPropertyValue()) {
			writeElement(tabs, "activation-config-property-value", ""
					+ getActivationConfigPropertyValue(), out);
		}
		endElement((tabs - 1), elementName, null, out);
	}

	public ActivationConfigPropertyType cloneActivationConfigPropertyType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ActivationConfigPropertyType instance = null;
		// A subclass is created through a factory method named from its class: for
		// jeus.xml.binding.jeusDD.FooType$BarType the tokens createFooType and BarType each lose
		// their last four characters, giving createFooBar; lookup or invocation failures become a
		// RuntimeException.
		if (this.getClass().
getName()
				.equals(
						"jeus.xml.binding.jeusDD.ActivationConfigPropertyType")) {
			instance = objFact.createActivationConfigPropertyType();
		} else {
			String methodName =
				"create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) { //join the nested class names, each without its last four characters
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ActivationConfigPropertyType) createMethod
						.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneActivationConfigPropertyType();
	}

	// Copies the default marks and each set string into the supplied instance; the strings are
	// shared, since they are immutable, and an unset field leaves the target's value as it was,
	// before binding state is copied.
	public ActivationConfigPropertyType cloneType(
			ActivationConfigPropertyType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetActivationConfigPropertyName()) {
			instance
					.setActivationConfigPropertyName(getActivationConfigPropertyName());
		}
		if (isSetActivationConfigPropertyValue()) {
			instance
					.setActivationConfigPropertyValue(getActivationConfigPropertyValue());
		}
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// Ignores its argument and returns the fixed root name jeus-ejb-dd rather than this element's
	// own name.
	public String getRootName(String dummy) {
		return "jeus-ejb-dd";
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

	// Converts the XML-style name with JavaNamer before the lookup; a name that converts to
	// neither key gives null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
