/*
 * Binds a JAXB element that holds at most one security-policy child, with support for default
 * handling, indented text dumps and deep copies. cleanDefault removes a child recorded in
 * _defaultFillMap, or otherwise recurses into it. strip writes tag text recursively. Cloning picks
 * a factory method that matches the runtime class, then copies the map, the child and the
 * JeusBinding state. Element ids come from a static map shared by all instances, and binding
 * metadata calls go to the per-instance JeusBinding.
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
@XmlType(name = "messagePolicySubjectType", propOrder = { "securityPolicy" })
public class MessagePolicySubjectType implements Serializable,
		JeusBindingInterface {
	@XmlElement(name = "security-policy")
	protected MessageSecurityPolicyType securityPolicy;

	public MessageSecurityPolicyType getSecurityPolicy() {
		return securityPolicy;
	}

	public void setSecurityPolicy(MessageSecurityPolicyType value) {
		this.securityPolicy = value;
	}

	public boolean isSetSecurityPolicy() {
		return (this.securityPolicy != null);
	}

	// Shared by every instance and filled once by the static block; keys are Java-style names and
	// values are id strings.
	private static HashMap _elementIdMap;
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// Only recurses: nothing is set or recorded at this level, so an absent security-policy stays
	// null.
	public void fillDefault() throws JAXBException {
		if (isSetSecurityPolicy())
			getSecurityPolicy().fillDefault();
	}

	public void cleanDefault() {
		// A child flagged in _defaultFillMap is dropped whole and its flag cleared, while an
		// unflagged child is kept and asked to clean its own defaults; both branches need the
		// child to be non-null.
		if ((_defaultFillMap.get("security-policy") != null)
				&& (isSetSecurityPolicy())) {
			setSecurityPolicy(null);
			_defaultFillMap.remove("security-policy");
		} else if (isSetSecurityPolicy())
			getSecurityPolicy().cleanDefault();
	}

	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		// A null value yields a self-closing tag such as <name/>.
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

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("messagePolicySubjectType", 0, out);
	}

	// Returns what strip would print, with the bytes decoded by toString in the platform default
	// charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("messagePolicySubjectType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// tabs++ hands the original depth to the opening tag and leaves tabs one deeper for the
		// child; tabs - 1 restores the original depth for the closing tag, so with tabs 0 the tags
		// have no indent and the child gets one tab.
		beginElement(tabs++, elementName, null, out);
		if (isSetSecurityPolicy())
			getSecurityPolicy().strip("security-policy", tabs, out);
		endElement(tabs - 1, elementName, null, out);
	}

	public MessagePolicySubjectType cloneMessagePolicySubjectType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		MessagePolicySubjectType instance = null;

		// An exact class match uses the direct factory method; a subclass gets a factory method
		// looked up by name, so the copy keeps its runtime class.
		if (getClass().getName().equals(
				"jeus.xml.binding.jeusDD.MessagePolicySubjectType"))
			instance = objFact.createMessagePolicySubjectType();
		else {
			String methodName = "create"
					+ getClass().getName().substring(
							"jeus.xml.binding.jeusDD.".length());
			// Each $-separated part loses its last four characters:
			// jeus.xml.binding.jeusDD.AType$BType gives createA + B, that is createAB. Any
			// reflection failure is rethrown unchecked.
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
				instance = (MessagePolicySubjectType) createMethod.invoke(
						objFact, new Object[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneMessagePolicySubjectType();
	}

	public MessagePolicySubjectType cloneType(MessagePolicySubjectType instance)
			throws JAXBException {
		new ObjectFactory();
		// Flags are copied first so the copy's cleanDefault treats the same children as defaults;
		// the child is cloned rather than shared, and binding state is copied last.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetSecurityPolicy())
			instance.setSecurityPolicy(getSecurityPolicy()
					.cloneMessageSecurityPolicyType());
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	static {
		_elementIdMap = new HashMap();

		_elementIdMap.put("SecurityPolicy", "366");
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// The argument is ignored; the root name is constant.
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

	// The name is converted before lookup; an element that is not in the map yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
