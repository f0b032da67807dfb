/*
 * Binds a JAXB element with optional supporting-token and protection children, written in the
 * order propOrder fixes. Each default-handling, dumping and cloning method handles the two
 * children in that same order, skips a null one and recurses into the child types for the real
 * work. cleanDefault drops a child flagged in _defaultFillMap and otherwise lets it clean itself.
 * Cloning picks a factory method matching the runtime class, then copies the flags, clones both
 * children and copies JeusBinding state. Element ids are looked up in a static map shared by all
 * instances.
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
@XmlType(name = "messageSecurityPolicyType", propOrder = { "supportingToken",
		"protection" })
public class MessageSecurityPolicyType implements Serializable,
		JeusBindingInterface {
	@XmlElement(name = "supporting-token")
	protected SupportingTokenType supportingToken;
	protected ProtectionType protection;

	public SupportingTokenType getSupportingToken() {
		return supportingToken;
	}

	public void setSupportingToken(SupportingTokenType value) {
		this.supportingToken = value;
	}

	public boolean isSetSupportingToken() {
		return (this.supportingToken != null);
	}

	public ProtectionType getProtection() {
		return protection;
	}

	public void setProtection(ProtectionType value) {
		this.protection = value;
	}

	public boolean isSetProtection() {
		return (this.protection != null);
	}

	// Built once when the class loads; a lookup with any key other than SupportingToken or
	// Protection returns null.
	private static HashMap _elementIdMap;
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// Delegates to each child that is present; a missing child is not created here.
	public void fillDefault() throws JAXBException {
		if (isSetSupportingToken())
			getSupportingToken().fillDefault();
		if (isSetProtection())
			getProtection().fillDefault();
	}

	public void cleanDefault() {
		// The two children are handled independently, so one may be dropped while the other only
		// cleans its own defaults; a flag for an absent child stays in the map.
		if ((_defaultFillMap.get("supporting-token") != null)
				&& (isSetSupportingToken())) {
			setSupportingToken(null);
			_defaultFillMap.remove("supporting-token");
		} else if (isSetSupportingToken())
			getSupportingToken().cleanDefault();
		if ((_defaultFillMap.get("protection") != null) && (isSetProtection())) {
			setProtection(null);
			_defaultFillMap.remove("protection");
		} else if (isSetProtection())
			getProtection().cleanDefault();
	}

	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		// A null value produces <name/> instead of an opening and closing pair.
		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}

	// The value argument is not written; only the indent and the tag name are printed.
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
		strip("messageSecurityPolicyType", 0, out);
	}

	// Same output as strip(PrintStream), captured into a string using the platform default
	// charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("messageSecurityPolicyType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// After the post-increment both children print one level deeper, and tabs - 1 puts the
		// closing tag back at the caller's depth; depth 2 gives children at 3 and the closing tag
		// at 2.
		beginElement(tabs++, elementName, null, out);
		if (isSetSupportingToken())
			getSupportingToken().strip("supporting-token", tabs, out);
		if (isSetProtection())
			getProtection().strip("protection", tabs, out);
		endElement(tabs - 1, elementName, null, out);
	}

	public MessageSecurityPolicyType cloneMessageSecurityPolicyType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		MessageSecurityPolicyType instance = null;

		// A subclass cannot use createMessageSecurityPolicyType without losing its runtime class,
		// so its factory method is found by name instead.
		if (getClass().getName().equals(
				"jeus.xml.binding.jeusDD.MessageSecurityPolicyType"))
			instance = objFact.createMessageSecurityPolicyType();
		else {
			String methodName = "create"
					+ getClass().getName().substring(
							"jeus.xml.binding.jeusDD.".length());
			// Strips four characters from each $-separated segment, so
			// jeus.xml.binding.jeusDD.XType$YType becomes createX + Y = createXY. A missing or
			// failing method surfaces as a RuntimeException wrapping the reflection error.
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
				instance = (MessageSecurityPolicyType) createMethod.invoke(
						objFact, new Object[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneMessageSecurityPolicyType();
	}

	public MessageSecurityPolicyType cloneType(MessageSecurityPolicyType instance)
			throws JAXBException {
		new ObjectFactory();
		// Flags are copied so the copy's cleanDefault drops the same defaulted children; each
		// child goes through its own typed clone method, and the binding state is copied after
		// both children are set.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetSupportingToken())
			instance.setSupportingToken(getSupportingToken()
					.cloneSupportingTokenType());
		if (isSetProtection())
			instance.setProtection(getProtection().cloneProtectionType());
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	static {
		_elementIdMap = new HashMap();

		_elementIdMap.put("SupportingToken", "367");
		_elementIdMap.put("Protection", "448");
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// Ignores its argument and returns the same root name as MessagePolicySubjectType.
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

	// Converts the XML-style name with JavaNamer before looking it up in the static map; an
	// unknown name yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
