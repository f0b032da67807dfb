/*
 * Holds one environment entry bound by JAXB: a required name, an optional type and a required
 * value, each a whitespace-collapsed token. The getters, setters and isSet checks (non-null tests)
 * are the only state logic, and fillDefault and cleanDefault do nothing because no element here
 * has a default. strip writes an indented tag dump of the set properties. cloneEnvType creates a
 * fresh instance through ObjectFactory, reflectively for subclasses, and cloneType then copies
 * fields and binding data into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="envType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "envType", propOrder = { "name", "type", "value" })
public class EnvType implements Serializable, JeusBindingInterface {

	// Required by the schema but null until set or unmarshalled; the adapter trims and collapses
	// whitespace on read.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String name;
	// Optional, so a null here means the type element is absent, and strip skips it.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String type;
	// Required like name; isSetValue tells an unset value apart from an empty string.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String value;

	/**
	 * The logical name of env
	 * 
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * The type of env
	 * 
	 * @return possible object is {@link String }
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setType(String value) {
		this.type = value;
	}

	public boolean isSetType() {
		return (this.type != null);
	}

	/**
	 * The value of env
	 * 
	 * @return possible object is {@link String }
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSetValue() {
		return (this.value != null);
	}

	// Element id strings keyed by capitalized property name, shared by all instances.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("Name", "104");
		_elementIdMap.put("Type", "105");
		_elementIdMap.put("Value", "106");
	}
	// Stays empty through this class's own default methods but is still copied by cloneType.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	public EnvType() {
	}

	// No element in this type has a schema default, so there is nothing to fill.
	public void fillDefault() throws JAXBException {
	}

	// Nothing to undo because fillDefault records no entries.
	public void cleanDefault() {
	}

	// One tab per indent level; a null value would print a self-closing tag, but strip only calls
	// this for non-null fields.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i++) {
			out.print("\t");
		}

		if (value == null) {
			out.println(("<" + name + "/>"));
		} else {
			out.println((((("<" + name) + ">") + value) + (("</" + name) + ">")));
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i++) {
			out.print("\t");
		}
		out.println(("<" + name + ">"));
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i++) {
			out.print("\t");
		}
		out.println((("</" + name) + ">"));
	}

	public void strip() {
		strip(System.err);
	}

	// Writes to System.err with the caller's element name and indent, which lets an enclosing
	// element dump this one as a child.
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("envType", 0, out);
	}

	// Builds the dump in memory instead of on System.err; decoding uses the platform default
	// charset.
	public String strip2() {
		ByteArrayOutputStream bout = (new ByteArrayOutputStream());
		PrintStream out = new PrintStream(bout, true);
		strip("envType", 0, out);
		out.flush();
		return bout.toString();
	}

	// The post-increment keeps the opening tag at the given indent and puts children one tab
	// deeper, and tabs - 1 restores the original indent for the closing tag. Called with tabs 2,
	// the opening tag gets two tabs, each set field three and the closing tag two. Fields are
	// written in schema order: name, type, value.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement((tabs++), elementName, null, out);
		if (isSetName()) {
			writeElement(tabs, "name", ("" + getName()), out);
		}
		if (isSetType()) {
			writeElement(tabs, "type", ("" + getType()), out);
		}
		if (isSetValue()) {
			writeElement(tabs, "value", ("" + getValue()), out);
		}
		endElement(((tabs - 1)), elementName, null, out);
	}

	// A plain EnvType comes straight from the factory. For any other runtime class, the factory
	// method name is built by removing the package prefix, splitting on "$" and dropping the last
	// four characters of each piece, and that method is then invoked reflectively. Any reflective
	// failure is wrapped in a RuntimeException.
	public EnvType cloneEnvType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		EnvType instance = null;
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.EnvType")) {
			instance = objFact.createEnvType();
		} else {
			String methodName = ("create" + this.getClass().getName().substring(("jeus.xml.binding.jeusDD.".length())));
			java.util.StringTokenizer stk = new java.util.StringTokenizer(
					methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = (methodName + token.substring(0,
						(token.length() - 4)));
			}
			try {
				java.lang.reflect.Method createMethod = objFact.getClass()
						.getMethod(methodName);
				instance = ((EnvType) (createMethod.invoke(objFact)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneEnvType();
	}

	// All three fields are immutable strings, so copying references is enough; the default-fill
	// map entries and the binding data are copied into the target as well. The target is returned
	// so cloneEnvType can return it directly.
	public EnvType cloneType(EnvType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetName()) {
			instance.setName(this.getName());
		}
		if (isSetType()) {
			instance.setType(this.getType());
		}
		if (isSetValue()) {
			instance.setValue(this.getValue());
		}

		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	// Returns null for names not in the map.
	protected String _getElementId(String elementName) {
		return ((String) (_elementIdMap.get(elementName)));
	}

	// Fixed root name, ignoring the argument.
	public String getRootName(String dummy) {
		return "jeus-client-dd";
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

	// Runs the name through JavaNamer.convert before the map lookup, whose keys are capitalized
	// forms such as "Value".
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
