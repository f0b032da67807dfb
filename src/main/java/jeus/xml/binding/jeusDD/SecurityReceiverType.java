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
 * Java class for security-receiverType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name=&quot;security-receiverType&quot;&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}anyType&quot;&gt;
 *       &lt;sequence&gt;
 *         &lt;element name=&quot;action-list&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot;/&gt;
 *         &lt;element name=&quot;observeActionOrder&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}boolean&quot; default=&quot;true&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;password-callback-class&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;timeStamp&quot; type=&quot;{}timeStampType&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;decryption&quot; type=&quot;{}decryptionType&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element name=&quot;signature-verification&quot; type=&quot;{}signatureVerificationType&quot; minOccurs=&quot;0&quot;/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-receiverType", propOrder = { "actionList",
		"observeActionOrder", "passwordCallbackClass", "timeStamp",
		"decryption", "signatureVerification" })
public class SecurityReceiverType implements Serializable, JeusBindingInterface {

	// Required by the schema, but nothing here enforces it; isSetActionList() is false until a
	// value is assigned.
	@XmlElement(name = "action-list", required = true)
	protected String actionList;

	// The Boolean wrapper keeps "absent" (null) apart from an explicit false, which fillDefault
	// and cleanDefault depend on. The schema default of true applies only after fillDefault runs.
	@XmlElement(defaultValue = "true")
	protected Boolean observeActionOrder;

	@XmlElement(name = "password-callback-class")
	protected String passwordCallbackClass;

	protected TimeStampType timeStamp;

	protected DecryptionType decryption;

	@XmlElement(name = "signature-verification")
	protected SignatureVerificationType signatureVerification;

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
	 * Gets the value of the observeActionOrder property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isObserveActionOrder() {
		return observeActionOrder;
	}

	/**
	 * Sets the value of the observeActionOrder property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setObserveActionOrder(Boolean value) {
		this.observeActionOrder = value;
	}

	/**
	 * Indicates whether observeActionOrder is set.
	 * 
	 */
	public boolean isSetObserveActionOrder() {
		return observeActionOrder != null;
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
	 * Gets the value of the decryption property.
	 * 
	 * @return possible object is {@link DecryptionType }
	 * 
	 */
	public DecryptionType getDecryption() {
		return decryption;
	}

	/**
	 * Sets the value of the decryption property.
	 * 
	 * @param value
	 *            allowed object is {@link DecryptionType }
	 * 
	 */
	public void setDecryption(DecryptionType value) {
		this.decryption = value;
	}

	/**
	 * Indicates whether decryption is set.
	 * 
	 */
	public boolean isSetDecryption() {
		return decryption != null;
	}

	/**
	 * Gets the value of the signatureVerification property.
	 * 
	 * @return possible object is {@link SignatureVerificationType }
	 * 
	 */
	public SignatureVerificationType getSignatureVerification() {
		return signatureVerification;
	}

	/**
	 * Sets the value of the signatureVerification property.
	 * 
	 * @param value
	 *            allowed object is {@link SignatureVerificationType }
	 * 
	 */
	public void setSignatureVerification(SignatureVerificationType value) {
		this.signatureVerification = value;
	}

	/**
	 * Indicates whether signatureVerification is set.
	 * 
	 */
	public boolean isSetSignatureVerification() {
		return signatureVerification != null;
	}

	// Element ids keyed by capitalized property names, the form getElementId looks up after
	// converting an element name. A name not listed yields null. The map is static and shared by
	// all instances.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("ActionList", "175");
		_elementIdMap.put("ObserveActionOrder", "176");
		_elementIdMap.put("PasswordCallbackClass", "177");
		_elementIdMap.put("TimeStamp", "178");
		_elementIdMap.put("Decryption", "183");
		_elementIdMap.put("SignatureVerification", "188");

	}
	// Records which values fillDefault supplied, so cleanDefault can drop only those and keep
	// values the document set. It is per instance and excluded from XML binding.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	// Matches the schema default for observeActionOrder.
	public boolean getDefaultObserveActionOrder() {
		return true;
	}

	// Fills defaults on this element and then on each nested element that is present. Absent
	// nested elements are not created.
	public void fillDefault() throws JAXBException {
		// Only an absent value is defaulted and recorded. An explicit true stays unrecorded, so
		// cleanDefault leaves it in place.
		if (!isSetObserveActionOrder()) {
			setObserveActionOrder(getDefaultObserveActionOrder());
			_defaultFillMap.put("observeActionOrder", Boolean.TRUE);
		}

		// Each nested element fills its own defaults; this class does not record them.
		if (isSetTimeStamp())
			getTimeStamp().fillDefault();

		if (isSetDecryption())
			getDecryption().fillDefault();

		if (isSetSignatureVerification())
			getSignatureVerification().fillDefault();

	}

	// Reverses fillDefault. A recorded value is cleared and its record removed, so a second call
	// changes nothing. Unrecorded values are kept.
	public void cleanDefault() {
		// Both conditions are needed: a value reset by the caller after filling is not recorded
		// again, and one set to null is skipped.
		if (_defaultFillMap.get("observeActionOrder") != null
				&& isSetObserveActionOrder()) {
			setObserveActionOrder(null);
			_defaultFillMap.remove("observeActionOrder");
		}

		// A nested element recorded as filled is dropped whole. Otherwise it is asked to clean its
		// own defaults.
		if (_defaultFillMap.get("timeStamp") != null && isSetTimeStamp()) {
			setTimeStamp(null);
			_defaultFillMap.remove("timeStamp");
		} else if (isSetTimeStamp())
			getTimeStamp().cleanDefault();

		if (_defaultFillMap.get("decryption") != null && isSetDecryption()) {
			setDecryption(null);
			_defaultFillMap.remove("decryption");
		} else if (isSetDecryption())
			getDecryption().cleanDefault();

		if (_defaultFillMap.get("signature-verification") != null
				&& isSetSignatureVerification()) {
			setSignatureVerification(null);
			_defaultFillMap.remove("signature-verification");
		} else if (isSetSignatureVerification())
			getSignatureVerification().cleanDefault();

	}

	// Writes one indented element line. Callers here always pass a non-null string, so the
	// self-closing form is not reached from strip.
	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");

		// A null value prints an empty element, "<name/>".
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
		strip("security-receiverType", 0, out);
	}

	// Captures the strip output as a string using the platform default charset. With only
	// actionList "A" set, the result is "<security-receiverType>", then a tab and
	// "<action-list>A</action-list>", then "</security-receiverType>", each on its own line.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("security-receiverType", 0, out);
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

		if (isSetObserveActionOrder())
			writeElement(tabs, "observeActionOrder", "" + isObserveActionOrder(),
					out);

		if (isSetPasswordCallbackClass())
			writeElement(tabs, "password-callback-class", ""
					+ getPasswordCallbackClass(), out);

		if (isSetTimeStamp())
			getTimeStamp().strip("timeStamp", tabs, out);

		if (isSetDecryption())
			getDecryption().strip("decryption", tabs, out);

		if (isSetSignatureVerification())
			getSignatureVerification().strip("signature-verification", tabs, out);

		// tabs - 1 restores the caller's indent, so the closing tag lines up with the opening tag.
		endElement(tabs - 1, elementName, null, out);
	}

	// Creates an instance of the runtime class through ObjectFactory and copies this object into
	// it.
	public SecurityReceiverType cloneSecurityReceiverType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		SecurityReceiverType instance = null;
		// An exact class match uses the factory method directly, so no reflection is needed for
		// the common case.
		if (getClass().getName()
				.equals(
						"jeus.xml.binding.jeusDD.SecurityReceiverType")) {
			instance = objFact.createSecurityReceiverType();
		} else {
			// For a subclass, the factory method name is built from the class name after the
			// package prefix. Each "$"-separated segment loses its last four characters before the
			// segments are joined.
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

			// Any lookup, access or cast failure is rethrown unchecked with the cause kept.
			// JAXBException is not used here.
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (SecurityReceiverType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		// The copying is shared with callers that supply their own instance.
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {

		return cloneSecurityReceiverType();
	}

	// Copies set properties into the given instance and returns it. Properties unset here are left
	// as they are in the target.
	public SecurityReceiverType cloneType(SecurityReceiverType instance)
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// The target gets the fill records too, so its cleanDefault removes the same defaulted
		// values.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetActionList()) {
			instance.setActionList(getActionList());
		}

		if (isSetObserveActionOrder()) {
			instance.setObserveActionOrder(isObserveActionOrder());
		}

		if (isSetPasswordCallbackClass()) {
			instance.setPasswordCallbackClass(getPasswordCallbackClass());
		}

		// Nested elements are cloned, not shared, so changing the clone does not affect this
		// object. String and Boolean values are shared, since they are immutable.
		if (isSetTimeStamp()) {
			instance
					.setTimeStamp(getTimeStamp()
							.cloneTimeStampType());
		}

		if (isSetDecryption()) {
			instance.setDecryption(getDecryption()
					.cloneDecryptionType());
		}

		if (isSetSignatureVerification()) {
			instance
					.setSignatureVerification(getSignatureVerification()
							.cloneSignatureVerificationType());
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
