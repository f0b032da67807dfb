package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * Java class for virtual-hostType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 *           
 * &lt;complexType name="virtual-hostType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="virtual-host-name" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="host-list" type="{http://www.w3.org/2001/XMLSchema}token" maxOccurs="unbounded"/&gt;
 *         &lt;element name="properties" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "virtual-hostType", propOrder = { "virtualHostName", "hostList",
		"properties" })
public class VirtualHostType implements Serializable, JeusBindingInterface {
	@XmlElement(name = "virtual-host-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String virtualHostName;
	@XmlElement(name = "host-list", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> hostList;
	protected PropertiesType properties;

	/**
	 * Gets the value of the virtualHostName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVirtualHostName() {
		return virtualHostName;
	}

	/**
	 * Sets the value of the virtualHostName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVirtualHostName(String value) {
		this.virtualHostName = value;
	}

	/**
	 * Returns true if virtualHostName property is set(including default
	 * setting).
	 */
	public boolean isSetVirtualHostName() {
		return ((this.virtualHostName != null));
	}

	/**
	 * Gets the value of the hostList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the hostList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHostList().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getHostList() {
		// The list is created lazily so callers can add without a null check. An empty list still
		// counts as unset.
		if (hostList == null) {
			hostList = new ArrayList<String>();
		}
		return this.hostList;
	}

	/**
	 * Returns true if hostList property is set and not empty.
	 */
	public boolean isSetHostList() {
		// When this is false, strip writes no host-list element and cloneType leaves the
		// destination list untouched.
		return ((this.hostList != null) && (!this.hostList.isEmpty()));
	}

	/**
	 * Unsets hostList property. 
	 */
	public void unsetHostList() {
		this.hostList = null;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * @return possible object is {@link PropertiesType }
	 * 
	 */
	public PropertiesType getProperties() {
		return properties;
	}

	/**
	 * Sets the value of the properties property.
	 * 
	 * @param value
	 *            allowed object is {@link PropertiesType }
	 * 
	 */
	public void setProperties(PropertiesType value) {
		this.properties = value;
	}

	/**
	 * Returns true if properties property is set(including default setting).
	 */
	public boolean isSetProperties() {
		return ((this.properties != null));
	}

	// This is deserialized once, when the class loads. Every instance and every
	// getPropertiesMetadata call share this one object, so a change made through one caller is
	// seen by all.
	private static final MetadataType propertiesMetadata = (MetadataType) Base64
			.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

	public MetadataType getPropertiesMetadata() {
		return propertiesMetadata;
	}

	// Keys are element names after JavaNamer.convert(name, true). A name not listed here yields
	// null.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("VirtualHostName", "12");
		_elementIdMap.put("HostList", "13");
		_elementIdMap.put("Properties", "14");
	}

	@XmlTransient
	HashMap _defaultFillMap = new HashMap<String, Boolean>();

	/**
	 * Fills default values.
	 * 
	 * @throws JAXBException
	 */
	public void fillDefault() throws JAXBException {
		// This type's own fields have no defaults. A missing properties element is not created
		// here; only an existing one is filled.
		if (isSetProperties()) {
			getProperties().fillDefault();
		}
	}

	public void cleanDefault() {
		// If properties is recorded as default-filled, the whole element is dropped and its record
		// removed. Otherwise only the defaults nested inside it are cleaned. At most one branch
		// runs.
		if ((_defaultFillMap.get("properties") != null) && isSetProperties()) {
			setProperties(null);
			_defaultFillMap.remove("properties");
		} else if (isSetProperties())
			getProperties().cleanDefault();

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
		strip("virtual-hostType", 0, out);
	}

	/**
	 * Returns stripped formatted text as a string
	 */
	public String strip2() {
		final ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("virtual-hostType", 0, out);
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
		// Post-increment: the root tags use the caller's level and the children go one level
		// deeper. With tabLen 0, virtual-host-name, host-list and properties each start one tab
		// in.
		beginElement(tabLen++, elementName, null, out);

		if (isSetVirtualHostName()) {
			// The isSet guard means the concatenation never produces the text "null".
			writeElement(tabLen, "virtual-host-name", ""
					+ getVirtualHostName(), out);
		}
		if (isSetHostList()) {
			List lval = getHostList();
			for (Iterator iter = lval.iterator(); iter.hasNext();) {
				String value = (String) iter.next();
				// Entries must be non-null, or toString throws. Each entry becomes one host-list
				// element, in list order, and its text is written as-is.
				writeElement(tabLen, "host-list", value.toString(), out);
			}
		}
		if (isSetProperties()) {
			getProperties().strip("properties", tabLen, out);
		}
		endElement(tabLen - 1, elementName, null, out);
	}

	
	/*
	 * Clones VirtualHostType
	 */
	public VirtualHostType cloneVirtualHostType()
			throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		VirtualHostType instance = null;
		if (getClass().getName().equals(
				"jeus.xml.binding.jeusDD.VirtualHostType")) {
			instance = objFact.createVirtualHostType();
		} else {
			// Only subclasses reach this branch. The factory method name comes from the runtime
			// class name. Each $-separated token loses its last four characters, and the tokens
			// are then joined. If the lookup or the call fails, the failure is rethrown as an
			// unchecked RuntimeException.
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
				instance = (VirtualHostType) createMethod.invoke(objFact);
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
		return cloneVirtualHostType();
	}

	/*
	 * Clones VirtualHostType
	 */
	public VirtualHostType cloneType(VirtualHostType dst)
			throws javax.xml.bind.JAXBException {
		new ObjectFactory();

		// The default-fill record is copied so that cleanDefault on the clone drops properties the
		// same way it would here.
		dst._defaultFillMap.putAll(_defaultFillMap);

		if (isSetVirtualHostName()) {
			dst.setVirtualHostName(getVirtualHostName());
		}
		if (isSetHostList()) {
			List srcHostListList = getHostList();
			List dstHostListList = dst.getHostList();
			// The strings are shared, not copied, and are appended after any entries the
			// destination already holds.
			for (Iterator iter = srcHostListList.iterator(); iter.hasNext();) {
				String srcHostListType = (String) iter.next();
				dstHostListList.add(srcHostListType);
			}

		}
		if (isSetProperties()) {
			// Properties are deep-copied, so edits to the clone's PropertiesType do not reach this
			// object.
			dst.setProperties(getProperties().clonePropertiesType());
		}

		__jeusBinding.cloneType(dst.getJeusBinding());

		return dst;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// The argument is ignored.
	public String getRootName(String dummy) {
		return "web-container";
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
