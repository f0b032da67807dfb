/*
 * JAXB-bound holder for one optional string, the client-provider element, with the same dump, copy
 * and binding helpers as the other types in this package. No property has a default, so
 * fillDefault and cleanDefault do nothing and _defaultFillMap stays empty. cloneRmType builds the
 * new object through ObjectFactory, and cloneType then copies the field and the JeusBinding state
 * into it.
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
@XmlType(name = "rmType", propOrder = { "clientProvider" })
public class RmType implements Serializable, JeusBindingInterface {

	// Bound to the XML element client-provider; null means unset, and strip and cloneType then
	// skip it.
	@XmlElement(name = "client-provider")
	protected String clientProvider;

	public String getClientProvider() {
		return clientProvider;
	}

	public void setClientProvider(String value) {
		this.clientProvider = value;
	}

	public boolean isSetClientProvider() {
		return (this.clientProvider != null);
	}

	// Static lookup from capitalized property name to element id, read only through _getElementId.
	private static HashMap _elementIdMap;

	static {
		_elementIdMap = new HashMap();
		_elementIdMap.put("ClientProvider", "86");
	}

	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	// Empty because no property of this type has a default value.
	public void fillDefault() throws JAXBException {
	}

	public void cleanDefault() {
	}

	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++){
			out.print("	");
		}

		if (value == null){
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++){
			out.print("	");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++){
			out.print("	");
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
		strip("rmType", 0, out);
	}

	// Captures the strip output in memory and decodes it with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		@SuppressWarnings("resource")
		PrintStream out = new PrintStream(bout, true);

		strip("rmType", 0, out);
		out.flush();

		return bout.toString();
	}

	// The opening tag is written at tabs, the child at tabs + 1 and the closing tag back at tabs.
	// For example strip("rmType", 1, out) with clientProvider "x" prints one tab and <rmType>, two
	// tabs and <client-provider>x</client-provider>, then one tab and </rmType>.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
		if (isSetClientProvider()){
			writeElement(tabs, "client-provider", "" + getClientProvider(), out);
		}
		endElement(tabs - 1, elementName, null, out);
	}

	// A subclass is created through a factory method named by dropping the last four characters of
	// each '$'-separated part of its class name; any reflection failure surfaces as
	// RuntimeException.
	public RmType cloneRmType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		RmType instance = null;

		if (getClass().getName().equals("jeus.xml.binding.jeusDD.RmType")) {
			instance = objFact.createRmType();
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
				instance = (RmType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneRmType();
	}

	// Only a non-null clientProvider is copied, so the target otherwise keeps its own value; the
	// merged fill map is empty because fillDefault records nothing.
	public RmType cloneType(RmType instance) throws JAXBException {
		new ObjectFactory();

		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetClientProvider()){
			instance.setClientProvider(getClientProvider());
		}

		this.__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// Returns this constant root name whatever the argument is.
	public String getRootName(String dummy) {
		return "jeus-webservices-dd";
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

	// Only ClientProvider is mapped, so any other converted name yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
