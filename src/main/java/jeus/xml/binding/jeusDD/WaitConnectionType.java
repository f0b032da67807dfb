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
 * <p>
 * Java class for wait-connectionType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 *           
 * &lt;complexType name="wait-connectionType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="wait-connection" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true"/&gt;
 *         &lt;element name="max-waiter-count" type="{http://www.w3.org/2001/XMLSchema}int" default="5"/&gt;
 *         &lt;element name="max-wait-trial" type="{http://www.w3.org/2001/XMLSchema}int" default="5"/&gt;
 *         &lt;element name="wait-timeout" type="{http://www.w3.org/2001/XMLSchema}long" default="10000"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wait-connectionType", propOrder = { "waitConnection",
		"maxWaiterCount", "maxWaitTrial", "waitTimeout" })
public class WaitConnectionType implements Serializable, JeusBindingInterface {
	// These defaultValue strings must stay in step with the getDefault methods. fillDefault uses
	// the methods, and the annotations are what JAXB sees.
	@XmlElement(name = "wait-connection", defaultValue = "true")
	protected Boolean waitConnection;
	@XmlElement(name = "max-waiter-count", defaultValue = "5")
	protected Integer maxWaiterCount;
	@XmlElement(name = "max-wait-trial", defaultValue = "5")
	protected Integer maxWaitTrial;
	@XmlElement(name = "wait-timeout", defaultValue = "10000")
	protected Long waitTimeout;

	/**
	 * Gets the value of the waitConnection property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isWaitConnection() {
		return waitConnection;
	}

	/**
	 * Sets the value of the waitConnection property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setWaitConnection(Boolean value) {
		this.waitConnection = value;
	}

	/**
	 * Returns true if waitConnection property is set(including default
	 * setting).
	 */
	public boolean isSetWaitConnection() {
		return ((this.waitConnection != null));
	}

	/**
	 * Gets the value of the maxWaiterCount property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxWaiterCount() {
		return maxWaiterCount;
	}

	/**
	 * Sets the value of the maxWaiterCount property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setMaxWaiterCount(Integer value) {
		this.maxWaiterCount = value;
	}

	/**
	 * Returns true if maxWaiterCount property is set(including default
	 * setting).
	 */
	public boolean isSetMaxWaiterCount() {
		return ((this.maxWaiterCount != null));
	}

	/**
	 * Gets the value of the maxWaitTrial property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxWaitTrial() {
		return maxWaitTrial;
	}

	/**
	 * Sets the value of the maxWaitTrial property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setMaxWaitTrial(Integer value) {
		this.maxWaitTrial = value;
	}

	/**
	 * Returns true if maxWaitTrial property is set(including default setting).
	 */
	public boolean isSetMaxWaitTrial() {
		return ((this.maxWaitTrial != null));
	}

	/**
	 * Gets the value of the waitTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getWaitTimeout() {
		return waitTimeout;
	}

	/**
	 * Sets the value of the waitTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setWaitTimeout(Long value) {
		this.waitTimeout = value;
	}

	/**
	 * Returns true if waitTimeout property is set(including default setting).
	 */
	public boolean isSetWaitTimeout() {
		return ((this.waitTimeout != null));
	}

	// Keys are element names after JavaNamer.convert(name, true). An unknown name yields null.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("WaitConnection", "32");
		_elementIdMap.put("MaxWaiterCount", "33");
		_elementIdMap.put("MaxWaitTrial", "34");
		_elementIdMap.put("WaitTimeout", "35");
	}

	// This map records, by XML element name, which fields fillDefault filled. cleanDefault uses it
	// to null exactly those fields and leave values that came from XML or from callers. Setters
	// never touch it, so an entry stays until cleanDefault removes it, even if the value is
	// replaced in between.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap<String, Boolean>();

	// These return primitives, which are autoboxed when passed to the setters in fillDefault.
	public boolean getDefaultWaitConnection() {
		return (true);
	}

	public int getDefaultMaxWaiterCount() {
		return (5);
	}

	public int getDefaultMaxWaitTrial() {
		return (5);
	}

	public long getDefaultWaitTimeout() {
		return (10000);
	}

	/**
	 * Fills default values.
	 * 
	 * @throws JAXBException
	 */
	public void fillDefault() throws JAXBException {
		// Only null fields get a default and a record. A field that already holds a value is left
		// unrecorded, even when that value equals the default. Example: if maxWaiterCount arrives
		// as 5 from XML and the rest are null, three fields are filled and three keys recorded.
		if (!isSetWaitConnection()) {
			setWaitConnection(getDefaultWaitConnection());
			_defaultFillMap.put("wait-connection", Boolean.TRUE);
		}
		if (!isSetMaxWaiterCount()) {
			setMaxWaiterCount(getDefaultMaxWaiterCount());
			_defaultFillMap.put("max-waiter-count", Boolean.TRUE);
		}
		if (!isSetMaxWaitTrial()) {
			setMaxWaitTrial(getDefaultMaxWaitTrial());
			_defaultFillMap.put("max-wait-trial", Boolean.TRUE);
		}
		if (!isSetWaitTimeout()) {
			setWaitTimeout(getDefaultWaitTimeout());
			_defaultFillMap.put("wait-timeout", Boolean.TRUE);
		}

	}

	// This reverses fillDefault: after a fill and then a clean, every field that started null is
	// null again. Each key must match the one written in fillDefault exactly, or that field is
	// never cleared.
	public void cleanDefault() {
		if ((_defaultFillMap.get("wait-connection") != null)
				&& (isSetWaitConnection())) {
			setWaitConnection(null);
			_defaultFillMap.remove("wait-connection");
		}

		if ((_defaultFillMap.get("max-waiter-count") != null)
				&& (isSetMaxWaiterCount())) {
			setMaxWaiterCount(null);
			_defaultFillMap.remove("max-waiter-count");
		}

		if ((_defaultFillMap.get("max-wait-trial") != null)
				&& (isSetMaxWaitTrial())) {
			setMaxWaitTrial(null);
			_defaultFillMap.remove("max-wait-trial");
		}

		if ((_defaultFillMap.get("wait-timeout") != null)
				&& (isSetWaitTimeout())) {
			setWaitTimeout(null);
			_defaultFillMap.remove("wait-timeout");
		}

	}

	private void writeElement(int level, String name, String value,
			PrintStream out) {
		for (int i = 0; i < level; i++)
			out.print("\t");
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int level, String name, String attr,
			PrintStream out) {
		for (int i = 0; i < level; i++)
			out.print("\t");
		out.println("<" + name + ">");
	}

	private void endElement(int level, String name, String value, PrintStream out) {
		for (int i = 0; i < level; i++)
			out.print("\t");
		out.println("</" + name + ">");
	}

	/**
	 * Writes stripped formatted text to System.err
	 */
	public void strip() {
		strip(System.err);
	}

	/**
	 * Writes stripped formatted text to System.err
	 * 
	 * @param elementName
	 * @param tabLen
	 */
	public void strip(String elementName, int tabLen) {
		strip(elementName, tabLen, System.err);
	}

	/**
	 * Writes stripped formatted text to out
	 * 
	 * @param out
	 */
	public void strip(PrintStream out) {
		strip("wait-connectionType", 0, out);
	}

	/**
	 * Returns stripped formatted text as a string
	 */
	public String strip2() {
		final ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// The stream autoflushes. toString uses the platform default charset.
		PrintStream out = new PrintStream(bout, true);
		strip("wait-connectionType", 0, out);
		out.flush();
		return bout.toString();
	}

	/**
	 * Writes stripped formatted text to out
	 * 
	 * @param elementName
	 * @param tabLen
	 * @param out
	 */
	public void strip(String elementName, int tabLen, PrintStream out) {
		// Post-increment: the root tags use the caller's level and the four children go one level
		// deeper. With tabLen 0, each child starts one tab in.
		beginElement(tabLen++, elementName, null, out);

		if (isSetWaitConnection()) {
			// Boolean prints as true or false, and numbers print in decimal. For example, a
			// waitTimeout of 10000 becomes <wait-timeout>10000</wait-timeout>.
			writeElement(tabLen, "wait-connection", "" + isWaitConnection(), out);
		}
		if (isSetMaxWaiterCount()) {
			writeElement(tabLen, "max-waiter-count", ""
					+ getMaxWaiterCount(), out);
		}
		if (isSetMaxWaitTrial()) {
			writeElement(tabLen, "max-wait-trial", "" + getMaxWaitTrial(),
					out);
		}
		if (isSetWaitTimeout()) {
			writeElement(tabLen, "wait-timeout", "" + getWaitTimeout(), out);
		}
		endElement(tabLen - 1, elementName, null, out);
	}

	
	/*
	 * Clones WaitConnectionType
	 */
	public WaitConnectionType cloneWaitConnectionType()
			throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		WaitConnectionType instance = null;
		if (getClass().getName().equals(
				"jeus.xml.binding.jeusDD.WaitConnectionType")) {
			instance = objFact.createWaitConnectionType();
		} else {
			// Only subclasses reach this branch. Each $-separated token of the derived name loses
			// its last four characters before the tokens are joined. Any reflection failure is
			// rethrown unchecked.
			String cfname = getClass().getName().substring(
					"jeus.xml.binding.jeusDD.".length());
			String fname = "create" + cfname;
			StringTokenizer stk = new StringTokenizer(fname, "$");
			fname = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				fname += token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(fname);
				instance = (WaitConnectionType) createMethod.invoke(objFact);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		return cloneType(instance);
	}

	/*
	 * Clones JeusBindingInterface
	 */
	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneWaitConnectionType();
	}

	/*
	 * Clones WaitConnectionType
	 */
	public WaitConnectionType cloneType(WaitConnectionType dst)
			throws javax.xml.bind.JAXBException {
		new ObjectFactory();

		// Copying the record lets cleanDefault on the clone remove the same defaulted fields. A
		// clone taken after fillDefault still loses them on clean.
		dst._defaultFillMap.putAll(_defaultFillMap);

		// The boxed values are immutable, so they are shared rather than copied. An unset field
		// here leaves the destination's field as it was.
		if (isSetWaitConnection()) {
			dst.setWaitConnection(isWaitConnection());
		}
		if (isSetMaxWaiterCount()) {
			dst.setMaxWaiterCount(getMaxWaiterCount());
		}
		if (isSetMaxWaitTrial()) {
			dst.setMaxWaitTrial(getMaxWaitTrial());
		}
		if (isSetWaitTimeout()) {
			dst.setWaitTimeout(getWaitTimeout());
		}

		__jeusBinding.cloneType(dst.getJeusBinding());

		return dst;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// The argument is ignored.
	public String getRootName(String dummy) {
		return "jeus-connector-dd";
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

	public Element createElement(Document document, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(document, tagName, bindingMap, this);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
}
