/*
 * Binds an ejb-login-config element, which holds an auth-method string and a realm-name string, to
 * a JAXB object. strip writes the set elements as indented XML text. The clone methods copy the
 * fields, the fill record and the binding data into a fresh instance, and element ids come from a
 * static table. Neither element has a default, so fillDefault and cleanDefault do nothing.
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
@XmlType(name = "ejb-login-configType", propOrder = { "authMethod", "realmName" })
public class EjbLoginConfigType implements Serializable, JeusBindingInterface {
	// Null means absent; strip and cloneType skip unset fields.
	@XmlElement(name = "auth-method")
	protected String authMethod;
	@XmlElement(name = "realm-name")
	protected String realmName;

	public String getAuthMethod() {
		return authMethod;
	}

	public void setAuthMethod(String value) {
		this.authMethod = value;
	}

	public boolean isSetAuthMethod() {
		return (this.authMethod != null);
	}

	public String getRealmName() {
		return realmName;
	}

	public void setRealmName(String value) {
		this.realmName = value;
	}

	public boolean isSetRealmName() {
		return (this.realmName != null);
	}

	/**
	 * No element of this type has a default value, so there is nothing to fill.
	 */
	public void fillDefault()
			throws javax.xml.bind.JAXBException {
	}

	/**
	 * No element of this type has a default value, so there is nothing to clean.
	 */
	public void cleanDefault() {
	}

	// Value text goes in as given with no escaping, and a null value yields an empty element.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	// Writes a bare opening tag, since this type has no attributes.
	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("</" + name + ">");
	}

	// Writes to standard error, with ejb-login-configType as the outer tag.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("ejb-login-configType", 0, out);
	}

	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("ejb-login-configType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// With tabs 2, the opening and closing tags get two tabs and the auth-method and
		// realm-name lines get three, because tabs++ passes the original depth first.
		beginElement(tabs++, elementName, null, out);
		if (isSetAuthMethod()) {
			writeElement(tabs, "auth-method", "" + this.getAuthMethod(), out);
		}
		if (isSetRealmName()) {
			writeElement(tabs, "realm-name", "" + this.getRealmName(), out);
		}
		endElement(tabs - 1, elementName, null, out);
	}

	public EjbLoginConfigType cloneEjbLoginConfigType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		EjbLoginConfigType instance = null;
		// A subclass named FooType would be built by calling createFoo reflectively, and any
		// failure is rethrown unchecked.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.EjbLoginConfigType")) {
			instance = objFact.createEjbLoginConfigType();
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
				instance = (EjbLoginConfigType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType()
			throws JAXBException {
		return this.cloneEjbLoginConfigType();
	}

	public EjbLoginConfigType cloneType(EjbLoginConfigType instance)
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// The fill record is copied for consistency with the other types, though nothing in this
		// class adds to it; the strings are shared because they are immutable.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetAuthMethod()) {
			instance.setAuthMethod(this.getAuthMethod());
		}
		if (isSetRealmName()) {
			instance.setRealmName(this.getRealmName());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String dummy) {
		// Ignores the argument and always returns this fixed name.
		return "jeus-webservices-dd";
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return this.__jeusBinding;
	}

	public String getElementId(String elementName) {
		// Returns null unless JavaNamer.convert yields one of the two capitalized keys.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

	// Only AuthMethod and RealmName have ids here.
	private static HashMap _elementIdMap;

	static {
		_elementIdMap = new HashMap();
		_elementIdMap.put("AuthMethod", "4");
		_elementIdMap.put("RealmName", "5");
	}

	// Excluded from XML; it stays empty unless a caller in the package puts entries into it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
}
