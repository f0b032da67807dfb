/*
 * Binds a method name and its optional parameter list for XML mapping, and supports default
 * handling, a text dump, deep copying and element-id lookup. fillDefault and cleanDefault both
 * recurse into the params child. cleanDefault reads _defaultFillMap to decide whether to drop that
 * child whole; this class only reads and removes entries there. strip writes an indented tag tree
 * to a PrintStream, and strip2 captures the same tree as a string. cloneMethodParamType builds an
 * empty instance of the runtime class, then cloneType fills it with the markers, the name, a deep
 * copy of the params and the binding state.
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

/**
 * Fields are bound directly; "method-name" is written before "method-params".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "methodParamType", propOrder = { "methodName", "methodParams" })
public class MethodParamType implements Serializable, JeusBindingInterface {
	// A required schema token. The adapter collapses runs of whitespace and trims the ends while
	// binding.
	@XmlElement(name = "method-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String methodName;
	// Optional child; unlike method-name it carries no required flag.
	@XmlElement(name = "method-params")
	protected MethodParamsType methodParams;

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String value) {
		this.methodName = value;
	}

	// Only null counts as unset, so an empty string is still reported as set and is dumped and
	// copied.
	public boolean isSetMethodName() {
		return (this.methodName != null);
	}

	public MethodParamsType getMethodParams() {
		return methodParams;
	}

	public void setMethodParams(MethodParamsType value) {
		this.methodParams = value;
	}

	public boolean isSetMethodParams() {
		return (this.methodParams != null);
	}

	// Keys are the CamelCase forms of the element names; any other name gives null.
	private static HashMap _elementIdMap;
	// Keys are XML element names such as "method-params"; a non-null value marks that child as
	// default-filled for cleanDefault.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	// Binding state kept outside JAXB. getInfoMap, getComments and createElement delegate to it,
	// and cloneType copies it into the new instance.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// Only the params child is recursed into; methodName is a plain string with nothing to fill.
	public void fillDefault() throws JAXBException {
		if (isSetMethodParams())
			getMethodParams().fillDefault();
	}

	public void cleanDefault() {
		// Default-filled params are removed whole; configured params are cleaned recursively.
		// methodName is never cleared here.
		if ((_defaultFillMap.get("method-params") != null)
				&& (isSetMethodParams())) {
			setMethodParams(null);
			_defaultFillMap.remove("method-params");
		} else if (isSetMethodParams())
			getMethodParams().cleanDefault();
	}

	// A null value prints a self-closing tag such as <method-name/>; otherwise the value is
	// printed between tags.
	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}

	private void beginElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		out.println("</" + name + ">");
	}

	// Writes to System.err under the type name, starting at depth 0.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("methodParamType", 0, out);
	}

	// Builds the same dump in memory; toString decodes the bytes with the platform default
	// charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("methodParamType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// The post-increment puts children one tab deeper; the closing tag uses tabs - 1 to match
		// the opening one.
		beginElement(tabs++, elementName, null, out);
		// Example: name "foo" at entry depth 0 gives "<methodParamType>", then a tab and
		// "<method-name>foo</method-name>", then the params at depth 1, then the closing tag at
		// depth 0.
		if (isSetMethodName())
			writeElement(tabs, "method-name", "" + getMethodName(), out);
		if (isSetMethodParams())
			getMethodParams().strip("method-params", tabs, out);
		endElement(tabs - 1, elementName, null, out);
	}

	public MethodParamType cloneMethodParamType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		MethodParamType instance = null;

		if (getClass().getName().equals(
				"jeus.xml.binding.jeusDD.MethodParamType"))
			instance = objFact.createMethodParamType();
		else {
			// Subclasses are created through the ObjectFactory method named after the runtime
			// class. Each '$'-separated part loses four trailing characters, e.g. "ParamType"
			// becomes "Param".
			String methodName = "create"
					+ getClass().getName().substring(
							"jeus.xml.binding.jeusDD.".length());
			// Example: a nested class MethodParamType$InnerType gives the tokens
			// "createMethodParamType" and "InnerType", which trim to "createMethodParam" and
			// "Inner", so "createMethodParamInner" is looked up.
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = methodName
						+ token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName,
						new Class[0]);
				instance = (MethodParamType) createMethod.invoke(objFact,
						new Object[0]);
			} catch (Exception e) {
				// Reflection errors are rethrown unchecked.
				throw new RuntimeException(e);
			}

		}

		// Both branches pass an empty instance, which cloneType fills and returns.
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneMethodParamType();
	}

	public MethodParamType cloneType(MethodParamType instance)
			throws JAXBException {
		new ObjectFactory();
		// Markers are copied first, so cleanDefault on the copy removes the same default-filled
		// params.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetMethodName())
			instance.setMethodName(getMethodName());
		if (isSetMethodParams())
			instance.setMethodParams(getMethodParams().cloneMethodParamsType());
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	static {
		// Filled once at class load and shared by every instance.
		_elementIdMap = new HashMap();

		_elementIdMap.put("MethodName", "333");
		_elementIdMap.put("MethodParams", "334");
	}

	// Exact-key lookup, so callers must already pass the CamelCase form.
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String dummy) {
		// The argument is ignored. This type reports "jeus-system" as its root, not the
		// web-services root.
		return "jeus-system";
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

	public String getElementId(String elementName) {
		// For example, a name that converts to "MethodName" yields "333".
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		// Passing this lets the binding helper build the element from this object.
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
