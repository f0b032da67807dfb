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

/**
 * Specifies message level security.
 * 
 * <p>
 * Java class for security-senderType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name=&quot;security-senderType&quot;&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}anyType&quot;&gt;
 *       &lt;sequence&gt;
 *         &lt;element name=&quot;action-list&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot;/&gt;
 *         &lt;element name=&quot;password-callback-class&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;user&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;timeStamp&quot; type=&quot;{}timeStampType&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;userNameToken&quot; type=&quot;{}userNameTokenSenderType&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;signature-infos&quot; type=&quot;{}signatureInfosType&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;encryption-infos&quot; type=&quot;{}encryptionInfosType&quot; minOccurs=&quot;0&quot;/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-senderType", propOrder = { "actionList",
		"passwordCallbackClass", "user", "timeStamp", "userNameToken",
		"signatureInfos", "encryptionInfos" })
public class SecuritySenderType implements Serializable, JeusBindingInterface {

	// Required by the schema, but nothing here enforces it; isSetActionList() is false until a
	// value is assigned.
	@XmlElement(name = "action-list", required = true)
	protected String actionList;

	@XmlElement(name = "password-callback-class")
	protected String passwordCallbackClass;

	// Element name is the default "user", taken from the field name.
	protected String user;

	protected TimeStampType timeStamp;

	protected UserNameTokenSenderType userNameToken;

	@XmlElement(name = "signature-infos")
	protected SignatureInfosType signatureInfos;

	@XmlElement(name = "encryption-infos")
	protected EncryptionInfosType encryptionInfos;

	/**
	 * Gets the value of the actionList property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActionList() {
		return actionList;
	}

	/**
	 * Sets the value of the actionList property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActionList(String value) {
		this.actionList = value;
	}

	/**
	 * Indicates whether actionList is set.
	 * 
	 */
	public boolean isSetActionList() {
		return actionList != null;
	}

	/**
	 * Gets the value of the passwordCallbackClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPasswordCallbackClass() {
		return passwordCallbackClass;
	}

	/**
	 * Sets the value of the passwordCallbackClass property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPasswordCallbackClass(String value) {
		this.passwordCallbackClass = value;
	}

	/**
	 * Indicates whether passwordCallbackClass is set.
	 * 
	 */
	public boolean isSetPasswordCallbackClass() {
		return passwordCallbackClass != null;
	}

	/**
	 * Gets the value of the user property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Sets the value of the user property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUser(String value) {
		this.user = value;
	}

	/**
	 * Indicates whether user is set.
	 * 
	 */
	public boolean isSetUser() {
		return user != null;
	}

	/**
	 * Gets the value of the timeStamp property.
	 * 
	 * @return possible object is {@link TimeStampType }
	 * 
	 */
	public TimeStampType getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Sets the value of the timeStamp property.
	 * 
	 * @param value
	 *            allowed object is {@link TimeStampType }
	 * 
	 */
	public void setTimeStamp(TimeStampType value) {
		this.timeStamp = value;
	}

	/**
	 * Indicates whether timeStamp is set.
	 * 
	 */
	public boolean isSetTimeStamp() {
		return timeStamp != null;
	}

	/**
	 * Gets the value of the userNameToken property.
	 * 
	 * @return possible object is {@link UserNameTokenSenderType }
	 * 
	 */
	public UserNameTokenSenderType getUserNameToken() {
		return userNameToken;
	}

	/**
	 * Sets the value of the userNameToken property.
	 * 
	 * @param value
	 *            allowed object is {@link UserNameTokenSenderType }
	 * 
	 */
	public void setUserNameToken(UserNameTokenSenderType value) {
		this.userNameToken = value;
	}

	/**
	 * Indicates whether userNameToken is set.
	 * 
	 */
	public boolean isSetUserNameToken() {
		return userNameToken != null;
	}

	/**
	 * Gets the value of the signatureInfos property.
	 * 
	 * @return possible object is {@link SignatureInfosType }
	 * 
	 */
	public SignatureInfosType getSignatureInfos() {
		return signatureInfos;
	}

	/**
	 * Sets the value of the signatureInfos property.
	 * 
	 * @param value
	 *            allowed object is {@link SignatureInfosType }
	 * 
	 */
	public void setSignatureInfos(SignatureInfosType value) {
		this.signatureInfos = value;
	}

	/**
	 * Indicates whether signatureInfos is set.
	 * 
	 */
	public boolean isSetSignatureInfos() {
		return signatureInfos != null;
	}

	/**
	 * Gets the value of the encryptionInfos property.
	 * 
	 * @return possible object is {@link EncryptionInfosType }
	 * 
	 */
	public EncryptionInfosType getEncryptionInfos() {
		return encryptionInfos;
	}

	/**
	 * Sets the value of the encryptionInfos property.
	 * 
	 * @param value
	 *            allowed object is {@link EncryptionInfosType }
	 * 
	 */
	public void setEncryptionInfos(EncryptionInfosType value) {
		this.encryptionInfos = value;
	}

	/**
	 * Indicates whether encryptionInfos is set.
	 * 
	 */
	public boolean isSetEncryptionInfos() {
		return encryptionInfos != null;
	}

	// Element ids keyed by capitalized property names, the form getElementId looks up after
	// converting an element name. A name not listed yields null. The map is static and shared by
	// all instances.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("ActionList", "137");
		_elementIdMap.put("PasswordCallbackClass", "138");
		_elementIdMap.put("User", "139");
		_elementIdMap.put("TimeStamp", "140");
		_elementIdMap.put("UserNameToken", "145");
		_elementIdMap.put("SignatureInfos", "149");
		_elementIdMap.put("EncryptionInfos", "160");

	}
	// Per-instance record of defaulted values, read by cleanDefault and copied by cloneType. No
	// entry is added in this class, since it has no scalar defaults. It is excluded from XML
	// binding.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	// This type has no defaults of its own; it only passes the call to nested elements that are
	// present. Absent ones are not created.
	public void fillDefault() throws JAXBException {
		if (isSetTimeStamp())
			getTimeStamp().fillDefault();

		if (isSetUserNameToken())
			getUserNameToken().fillDefault();

		if (isSetSignatureInfos())
			getSignatureInfos().fillDefault();

		if (isSetEncryptionInfos())
			getEncryptionInfos().fillDefault();

	}

	// Clears recorded defaults, removing each record so a repeat call changes nothing. Otherwise
	// each present nested element cleans itself.
	public void cleanDefault() {
		// A nested element recorded as filled is dropped whole. Checking isSet as well skips one
		// the caller already cleared.
		if (_defaultFillMap.get("timeStamp") != null && isSetTimeStamp()) {
			setTimeStamp(null);
			_defaultFillMap.remove("timeStamp");
		} else if (isSetTimeStamp())
			getTimeStamp().cleanDefault();

		if (_defaultFillMap.get("userNameToken") != null && isSetUserNameToken()) {
			setUserNameToken(null);
			_defaultFillMap.remove("userNameToken");
		} else if (isSetUserNameToken())
			getUserNameToken().cleanDefault();

		if (_defaultFillMap.get("signature-infos") != null
				&& isSetSignatureInfos()) {
			setSignatureInfos(null);
			_defaultFillMap.remove("signature-infos");
		} else if (isSetSignatureInfos())
			getSignatureInfos().cleanDefault();

		if (_defaultFillMap.get("encryption-infos") != null
				&& isSetEncryptionInfos()) {
			setEncryptionInfos(null);
			_defaultFillMap.remove("encryption-infos");
		} else if (isSetEncryptionInfos())
			getEncryptionInfos().cleanDefault();

	}

	// Writes one indented element line. Callers here always pass a non-null string, so the
	// self-closing form is not reached from strip.
	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");

		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");

	}

	// The value argument is ignored; only the opening tag is written.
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

	// Writes to System.err under the schema type name at indent 0.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("security-senderType", 0, out);
	}

	// Captures the strip output as a string using the platform default charset. With only user "u"
	// set, the result is "<security-senderType>", then a tab and "<user>u</user>", then
	// "</security-senderType>", each on its own line.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("security-senderType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Only set properties are written, in schema order. Nested elements write themselves one level
	// deeper.
	public void strip(String elementName, int tabs, PrintStream out) {
		// The post-increment opens at the caller's indent and writes children one tab deeper.
		beginElement(tabs++, elementName, null, out);

		if (isSetActionList())
			writeElement(tabs, "action-list", "" + getActionList(), out);

		if (isSetPasswordCallbackClass())
			writeElement(tabs, "password-callback-class", ""
					+ getPasswordCallbackClass(), out);

		// "" + getUser() turns the value into its text; isSetUser() has already excluded null.
		if (isSetUser())
			writeElement(tabs, "user", "" + getUser(), out);

		if (isSetTimeStamp())
			getTimeStamp().strip("timeStamp", tabs, out);

		if (isSetUserNameToken())
			getUserNameToken().strip("userNameToken", tabs, out);

		if (isSetSignatureInfos())
			getSignatureInfos().strip("signature-infos", tabs, out);

		if (isSetEncryptionInfos())
			getEncryptionInfos().strip("encryption-infos", tabs, out);

		// tabs - 1 restores the caller's indent, so the closing tag lines up with the opening tag.
		endElement(tabs - 1, elementName, null, out);
	}

	// Creates an instance of the runtime class through ObjectFactory and copies this object into
	// it.
	public SecuritySenderType cloneSecuritySenderType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		SecuritySenderType instance = null;
		if (getClass().getName()
				.equals(
						"jeus.xml.binding.jeusDD.SecuritySenderType")) {
			instance = objFact.createSecuritySenderType();
		} else {
			// For a subclass, the factory method name is built from the class name after the
			// package prefix. Each "$"-separated segment loses its last four characters. Lookup or
			// invocation failures are rethrown as RuntimeException.
			String methodName = "create"
					+ getClass()
							.getName()
							.substring(
									"jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (SecuritySenderType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		// The copying is shared with callers that supply their own instance.
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {

		return cloneSecuritySenderType();
	}

	// Copies set properties into the given instance and returns it. Properties unset here are left
	// as they are in the target.
	public SecuritySenderType cloneType(SecuritySenderType instance)
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// The target gets the fill records too, so its cleanDefault removes the same defaulted
		// values.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetActionList()) {
			instance.setActionList(getActionList());
		}

		if (isSetPasswordCallbackClass()) {
			instance.setPasswordCallbackClass(getPasswordCallbackClass());
		}

		if (isSetUser()) {
			instance.setUser(getUser());
		}

		// Nested elements are cloned, not shared. String values are shared, since they are
		// immutable.
		if (isSetTimeStamp()) {
			instance
					.setTimeStamp(getTimeStamp()
							.cloneTimeStampType());
		}

		if (isSetUserNameToken()) {
			instance
					.setUserNameToken(getUserNameToken()
							.cloneUserNameTokenSenderType());
		}

		if (isSetSignatureInfos()) {
			instance
					.setSignatureInfos(getSignatureInfos()
							.cloneSignatureInfosType());
		}

		if (isSetEncryptionInfos()) {
			instance
					.setEncryptionInfos(getEncryptionInfos()
							.cloneEncryptionInfosType());
		}

		// The binding's cloneType is applied to the clone's own binding, which each instance
		// creates for itself.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// Always the same root name; the argument is ignored.
	public String getRootName(String dummy) {
		return "jeus-client-dd";
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}

	// Converts the element name to the map's key form before the lookup.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
