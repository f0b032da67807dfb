/*
 * Holds one engine command entry bound by JAXB: a required engine type, a required token name and
 * an optional system-logging child. Each property follows a get/set/isSet pattern where isSet
 * means non-null, and the default, dump and clone methods all branch on those isSet checks.
 * fillDefault and cleanDefault pass through to the system-logging child. strip writes an indented
 * tag dump of the set properties. cloneEngineCommandType builds a new instance through
 * ObjectFactory, and cloneType then copies fields and binding data into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 *
 * <p>Java class for engine-commandType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="engine-commandType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{}engine-typeType"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="system-logging" type="{}system-loggingType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "engine-commandType", propOrder = {"type", "name", "systemLogging"})
public class EngineCommandType
	implements Serializable, JeusBindingInterface {
	// Required by the schema, but null until set or unmarshalled; isSetType reports that state.
	@XmlElement(required = true)
	protected EngineTypeType type;
	// The CollapsedStringAdapter trims the token and collapses runs of whitespace when it is read
	// from XML.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String name;
	// Optional child; null means the element is absent, and cleanDefault may reset it to null.
	@XmlElement(name = "system-logging")
	protected SystemLoggingType systemLogging;

	/**
	 * Gets the value of the type property.
	 *
	 * @return
	 *     possible object is
	 *     {@link EngineTypeType }
	 */
	public EngineTypeType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link EngineTypeType }
	 */
	public void setType(EngineTypeType value) {
		this.type = value;
	}

	public boolean isSetType() {
		return (this.type != null);
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * Gets the value of the systemLogging property.
	 *
	 * @return
	 *     possible object is
	 *     {@link SystemLoggingType }
	 */
	public SystemLoggingType getSystemLogging() {
		return systemLogging;
	}

	/**
	 * Sets the value of the systemLogging property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link SystemLoggingType }
	 */
	public void setSystemLogging(SystemLoggingType value) {
		this.systemLogging = value;
	}

	public boolean isSetSystemLogging() {
		return (this.systemLogging != null);
	}

	// Allowed type values in schema order, returned by getTypeEnumeration; the list is static and
	// shared by every instance.
	private final static List _TypeTypeEnumList = new ArrayList();
	static {
		_TypeTypeEnumList.add(new String("ejb"));
		_TypeTypeEnumList.add(new String("servlet"));
		_TypeTypeEnumList.add(new String("jms"));
		_TypeTypeEnumList.add(new String("ws"));
	}

	// Maps capitalized property names to element id strings; lookups go through getElementId.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("Type", "19");
		_elementIdMap.put("Name", "20");
		_elementIdMap.put("SystemLogging", "21");
	}
	// Records which child elements were filled in as defaults so cleanDefault can undo only those;
	// keyed by XML element name.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	public EngineCommandType() {
	}

	// Returns the shared static list itself, so a caller that modifies it changes it for every
	// instance.
	public List getTypeEnumeration() {
		return _TypeTypeEnumList;
	}

	// Fills no defaults of its own; only an existing system-logging child is asked to fill its
	// defaults, and an absent one is not created.
	public void fillDefault()
		throws JAXBException {
		if (isSetSystemLogging()) {
			getSystemLogging().fillDefault();
		}
	}

	// When system-logging is marked as default-filled, the whole child is dropped and the mark
	// removed; otherwise an existing child cleans its own defaults.
	public void cleanDefault() {
		if ((_defaultFillMap.get("system-logging") != null) && (isSetSystemLogging())) {
			setSystemLogging(null);
			_defaultFillMap.remove("system-logging");
		} else {
			if (isSetSystemLogging()) {
				getSystemLogging().cleanDefault();
			}
		}
	}

	// Indents by one tab per level; a null value gives a self-closing tag, though strip passes
	// string-concatenated values that are never null.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i ++) {
			out.print("\t");
		}

		if (value == null) {
			out.println(("<" + name + "/>"));
		} else {
			out.println((((("<" + name) + ">") + value) + (("</" + name) + ">")));
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i ++) {
			out.print("\t");
		}
		out.println(("<" + name + ">"));
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i ++) {
			out.print("\t");
		}
		out.println((("</" + name) + ">"));
	}

	// Dumps to System.err under the schema type name at indent zero.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("engine-commandType", 0, out);
	}

	// Captures the same dump in memory; the PrintStream autoflushes and bout.toString decodes with
	// the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = (new ByteArrayOutputStream());
		PrintStream out = new PrintStream(bout, true);
		strip("engine-commandType", 0, out);
		out.flush();
		return bout.toString();
	}

	// The opening tag uses the incoming tabs, and the post-increment makes children one tab
	// deeper; tabs - 1 puts the closing tag back at the opening level. For example, tabs 0 prints
	// the opening tag unindented, type and name with one tab, and the system-logging child
	// starting at one tab. Unset properties are skipped entirely.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement((tabs ++), elementName, null, out);
		if (isSetType()) {
			writeElement(tabs, "type", ("" + getType()), out);
		}
		if (isSetName()) {
			writeElement(tabs, "name", ("" + getName()), out);
		}
		if (isSetSystemLogging()) {
			getSystemLogging().strip("system-logging", tabs, out);
		}
		endElement(((tabs -1)), elementName, null, out);
	}

	// An exact EngineCommandType uses the factory method directly; for any other runtime class the
	// factory method name is derived from the class name. After the package prefix is dropped, the
	// name is split on "$" and the last four characters of each piece are removed, so
	// "createAType$BType" becomes "createA" + "B" = "createAB". Reflection failures are rethrown
	// wrapped in a RuntimeException.
	public EngineCommandType cloneEngineCommandType()
		throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		EngineCommandType instance = null;
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.EngineCommandType")) {
			instance = objFact.createEngineCommandType();
		} else {
			String methodName = ("create" + this.getClass().getName().substring(("jeus.xml.binding.jeusDD.".length())));
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = (methodName + token.substring(0, (token.length() -4)));
			}
			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = ((EngineCommandType)(createMethod.invoke(objFact)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType()
		throws JAXBException {
		return cloneEngineCommandType();
	}

	// Copies the default-fill marks so the clone's cleanDefault undoes the same defaults. The type
	// and name references are shared, system-logging is cloned recursively, and binding data is
	// copied into the clone's own JeusBinding.
	public EngineCommandType cloneType(EngineCommandType instance)
		throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetType()) {
			instance.setType(this.getType());
		}
		if (isSetName()) {
			instance.setName(this.getName());
		}
		if (isSetSystemLogging()) {
			instance.setSystemLogging(this.getSystemLogging().cloneSystemLoggingType());
		}

		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	// Returns null for any name not in the map.
	protected String _getElementId(String elementName) {
		return ((String)(_elementIdMap.get(elementName)));
	}

	// Returns the same root name whatever the argument.
	public String getRootName(String dummy) {
		return "jeus-system";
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

	// The incoming name passes through JavaNamer.convert before the lookup, and the map keys are
	// capitalized property names such as "SystemLogging"; a converted name with no key yields
	// null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Delegates DOM element creation to the binding helper, passing this object as the source of
	// the values.
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
