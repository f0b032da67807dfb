/*
 * Binds the ejb-engine settings of a deployment descriptor to a JAXB object: a resolution number,
 * a user-notify flag, nested active-management, invoke-http and timer-service blocks, and an
 * optional version attribute. fillDefault puts defaults into unset elements and records each one
 * in _defaultFillMap. cleanDefault later uses that record to remove exactly those values, so the
 * two are meant to be called as a pair. strip writes the set elements as indented XML text and
 * recurses into the nested types. The clone methods copy the object together with its fill record
 * and binding data, while per-element metadata and numeric element ids live in static fields
 * shared by every instance.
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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 * FIELD access makes JAXB read and write the fields directly rather than through the setters
 * below, and propOrder fixes the order of the child elements in written XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-engineType", propOrder = { "resolution", "enableUserNotify", "activeManagement", "invokeHttp",
		"timerService" })
public class EjbEngineType implements Serializable, JeusBindingInterface {
	// Null means the element was absent; the defaultValue here is the same number that
	// getDefaultResolution returns.
	@XmlElement(defaultValue = "300000")
	protected Long resolution;
	@XmlElement(name = "enable-user-notify", defaultValue = "false")
	protected Boolean enableUserNotify;
	@XmlElement(name = "active-management")
	protected ActiveManagementType activeManagement;
	@XmlElement(name = "invoke-http")
	protected InvokeHttpType invokeHttp;
	@XmlElement(name = "timer-service")
	protected TimerServiceType timerService;
	// The adapter collapses whitespace in the attribute on read; null means absent, though
	// getVersion then reports a fallback.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String version;

	public Long getResolution() {
		return resolution;
	}

	public void setResolution(Long value) {
		this.resolution = value;
	}

	public boolean isSetResolution() {
		return (this.resolution != null);
	}

	public Boolean isEnableUserNotify() {
		return enableUserNotify;
	}

	public void setEnableUserNotify(Boolean value) {
		this.enableUserNotify = value;
	}

	public boolean isSetEnableUserNotify() {
		return (this.enableUserNotify != null);
	}

	public ActiveManagementType getActiveManagement() {
		return activeManagement;
	}

	public void setActiveManagement(ActiveManagementType value) {
		this.activeManagement = value;
	}

	public boolean isSetActiveManagement() {
		return (this.activeManagement != null);
	}

	public InvokeHttpType getInvokeHttp() {
		return invokeHttp;
	}

	public void setInvokeHttp(InvokeHttpType value) {
		this.invokeHttp = value;
	}

	public boolean isSetInvokeHttp() {
		return (this.invokeHttp != null);
	}

	public TimerServiceType getTimerService() {
		return timerService;
	}

	public void setTimerService(TimerServiceType value) {
		this.timerService = value;
	}

	public boolean isSetTimerService() {
		return (this.timerService != null);
	}

	public String getVersion() {
		// Falls back to 5.0 while isSetVersion stays false, so strip and cloneType, which both
		// test isSetVersion, neither write nor copy this fallback.
		if (version == null) {
			return "5.0";
		} else {
			return version;
		}
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public boolean isSetVersion() {
		return (this.version != null);
	}

	// Built once at class load by deserializing the embedded string; the single object is shared
	// by all instances and returned as-is by the getter, so a change made through one getter is
	// seen everywhere.
	private static final MetadataType resolutionMetadata = (MetadataType) Base64.deserialize(
			"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

	public MetadataType getResolutionMetadata() {
		return resolutionMetadata;
	}

	// fillDefault boxes this value into resolution, so it must stay equal to the defaultValue on
	// the field annotation.
	public long getDefaultResolution() {
		return 300000l;
	}

	private static final MetadataType enableUserNotifyMetadata = (MetadataType) Base64.deserialize(
			"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

	public MetadataType getEnableUserNotifyMetadata() {
		return enableUserNotifyMetadata;
	}

	public boolean getDefaultEnableUserNotify() {
		return false;
	}

	// Deserialized the same way as resolutionMetadata; each element has its own static metadata
	// object.
	private static final MetadataType activeManagementMetadata = (MetadataType) Base64.deserialize(
			"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHABcHBwcHA=");

	public MetadataType getActiveManagementMetadata() {
		return activeManagementMetadata;
	}

	private static final MetadataType invokeHttpMetadata = (MetadataType) Base64.deserialize(
			"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

	public MetadataType getInvokeHttpMetadata() {
		return invokeHttpMetadata;
	}

	private static final MetadataType timerServiceMetadata = (MetadataType) Base64.deserialize(
			"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHABfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

	public MetadataType getTimerServiceMetadata() {
		return timerServiceMetadata;
	}

	/**
	 * Fills unset elements with their default values and records which ones
	 * were filled.
	 */
	public void fillDefault()
			throws javax.xml.bind.JAXBException {
		// 创建ojbect factory
		ObjectFactory objFact = new ObjectFactory();
		// A scalar gets its default only when absent, and the map entry is what later lets
		// cleanDefault tell a filled value apart from one read from the document.
		if (this.isSetResolution() == false) {
			this.setResolution(getDefaultResolution());
			_defaultFillMap.put("resolution", true);
		}
		if (this.isSetEnableUserNotify() == false) {
			this.setEnableUserNotify(getDefaultEnableUserNotify());
			_defaultFillMap.put("enable-user-notify", true);
		}
		// An existing active-management block is filled in place and not recorded, so cleanDefault
		// will recurse into it instead of dropping it; a missing one is created, filled, recorded
		// and attached.
		if (this.isSetActiveManagement()) {
			this.getActiveManagement().fillDefault();
		} else {
			ActiveManagementType type = objFact.createActiveManagementType();
			_defaultFillMap.put("active-management", true);
			type.fillDefault();
			this.setActiveManagement(type);
		}
		// invoke-http gets no created default: when absent it stays null and nothing is recorded
		// for it.
		if (this.isSetInvokeHttp()) {
			this.getInvokeHttp().fillDefault();
		}
		if (this.isSetTimerService()) {
			this.getTimerService().fillDefault();
		} else {
			TimerServiceType type = objFact.createTimerServiceType();
			_defaultFillMap.put("timer-service", true);
			type.fillDefault();
			this.setTimerService(type);
		}
	}

	/**
	 * Removes the values that were filled in by fillDefault.
	 */
	public void cleanDefault() {
		// Each branch needs both a record entry and a non-null field, and removes the entry, so a
		// second call does nothing. Because only the record is checked, a value a caller stored
		// after fillDefault is cleared as well.
		if (_defaultFillMap.get("resolution") != null && this.isSetResolution()) {
			this.setResolution(null);
			_defaultFillMap.remove("resolution");
		}
		if (_defaultFillMap.get("enable-user-notify") != null && this.isSetEnableUserNotify()) {
			this.setEnableUserNotify(null);
			_defaultFillMap.remove("enable-user-notify");
		}
		// A block created by fillDefault is dropped whole; a block that came from the document is
		// kept and cleaned recursively, which removes only the defaults filled inside it.
		if (_defaultFillMap.get("active-management") != null && this.isSetActiveManagement()) {
			this.setActiveManagement(null);
			_defaultFillMap.remove("active-management");
		} else if (this.isSetActiveManagement()) {
			this.getActiveManagement().cleanDefault();
		}
		if (_defaultFillMap.get("invoke-http") != null && this.isSetInvokeHttp()) {
			this.setInvokeHttp(null);
			_defaultFillMap.remove("invoke-http");
		} else if (this.isSetInvokeHttp()) {
			this.getInvokeHttp().cleanDefault();
		}
		if (_defaultFillMap.get("timer-service") != null && this.isSetTimerService()) {
			this.setTimerService(null);
			_defaultFillMap.remove("timer-service");
		} else if (this.isSetTimerService()) {
			this.getTimerService().cleanDefault();
		}
	}

	// Writes one indented line with the value inserted as given, with no escaping of markup
	// characters; a null value gives an empty element, though strip always passes a non-null
	// string.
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

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.print("<" + name);
		// The version attribute is written only when it was explicitly set, never the 5.0
		// fallback.
		if (isSetVersion()) {
			out.print(" version=\"" + this.getVersion() + "\"");
		}
		out.println(">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("</" + name + ">");
	}

	// Writes to standard error, with ejb-engineType as the outer tag.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("ejb-engineType", 0, out);
	}

	public String strip2() {
		// Collects the same text as strip into memory and decodes it with the platform default
		// charset.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("ejb-engineType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// tabs++ passes the original depth to beginElement and leaves the children one level
		// deeper; endElement gets tabs - 1, which is the original depth again. With tabs 0, the
		// opening and closing tags have no tab and each child line has one. Unset elements are
		// skipped entirely.
		beginElement(tabs++, elementName, null, out);
		if (isSetResolution()) {
			writeElement(tabs, "resolution", "" + this.getResolution(), out);
		}
		if (isSetEnableUserNotify()) {
			writeElement(tabs, "enable-user-notify", "" + this.isEnableUserNotify(), out);
		}
		if (isSetActiveManagement()) {
			this.getActiveManagement().strip("active-management", tabs, out);
		}
		if (isSetInvokeHttp()) {
			this.getInvokeHttp().strip("invoke-http", tabs, out);
		}
		if (isSetTimerService()) {
			this.getTimerService().strip("timer-service", tabs, out);
		}
		endElement(tabs - 1, elementName, null, out);
	}

	public EjbEngineType cloneEjbEngineType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		EjbEngineType instance = null;
		// An exact EjbEngineType is built by the factory method directly. For a subclass, the name
		// is built from the class name: the package prefix is cut, the rest is split at $, and the
		// last four characters of each piece are dropped. FooType gives createFoo, and
		// OuterType$InnerType gives createOuterInner. Any failure to find or call that method is
		// rethrown unchecked.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.EjbEngineType")) {
			instance = objFact.createEjbEngineType();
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
				instance = (EjbEngineType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType()
			throws JAXBException {
		return this.cloneEjbEngineType();
	}

	public EjbEngineType cloneType(EjbEngineType instance)
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// The fill record is copied first, so the clone can later undo the same defaults.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetVersion()) {
			instance.setVersion(this.getVersion());
		}
		// Long, Boolean and String values are immutable, so sharing them is enough, while nested
		// blocks are deep-copied by their own clone methods.
		if (isSetResolution()) {
			instance.setResolution(this.getResolution());
		}
		if (isSetEnableUserNotify()) {
			instance.setEnableUserNotify(this.isEnableUserNotify());
		}
		if (isSetActiveManagement()) {
			instance.setActiveManagement(this.getActiveManagement().cloneActiveManagementType());
		}
		if (isSetInvokeHttp()) {
			instance.setInvokeHttp(this.getInvokeHttp().cloneInvokeHttpType());
		}
		if (isSetTimerService()) {
			instance.setTimerService(this.getTimerService().cloneTimerServiceType());
		}
		// Hands the clone's binding helper to this object's helper so that binding data such as
		// comments carries over.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		// Returns null for any name that is not a key in _elementIdMap.
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String dummy) {
		// Ignores its argument.
		return "ejb-engine";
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
		// The map keys are capitalized names such as EnableUserNotify, so a lookup succeeds only
		// when JavaNamer.convert yields a name in that form.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

	// Filled once by the static block below and only read afterwards.
	private static HashMap _elementIdMap;

	static {
		_elementIdMap = new HashMap();
		_elementIdMap.put("EjbEngine", "1");
		_elementIdMap.put("Resolution", "2");
		_elementIdMap.put("EnableUserNotify", "3");
		_elementIdMap.put("ActiveManagement", "4");
		_elementIdMap.put("InvokeHttp", "13");
		_elementIdMap.put("TimerService", "16");
	}

	// Keyed by XML element name, where a present key means fillDefault supplied that value; it is
	// excluded from XML but, not being transient, it is kept by Java serialization.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	// Per-instance helper that holds the info map and comments returned by the delegating methods
	// above.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
}
