/*
 * Binds activation-configType as two lists, description strings then activation-config-property
 * children, and forwards each per-child operation to the property objects. fillDefault and
 * cleanDefault walk the property list. strip prints the tree as tab-indented tags to a stream,
 * System.err by default, while strip2 captures the same text as a String. Cloning runs in two
 * steps: cloneActivationConfigType obtains an empty instance of the runtime class from
 * ObjectFactory, then cloneType(instance) copies the lists, fill markers and binding data into it.
 */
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Binding for activation-configType: zero or more description strings, then
 * activation-config-property entries, which the schema marks required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activation-configType", propOrder = { "description",
		"activationConfigProperty" })
public class ActivationConfigType implements Serializable, JeusBindingInterface {

	// With no annotation, field access binds this list to elements named description, which come
	// before the properties.
	protected List<String> description;

	// Required in the schema, but an empty or null list is still possible in memory;
	// isSetActivationConfigProperty treats both as unset.
	@XmlElement(name = "activation-config-property", required = true)
	protected List<ActivationConfigPropertyType> activationConfigProperty;

	// The list is created lazily, so the getter never returns null. Calling it alone does not make
	// isSetDescription true while the list is empty.
	public List<String> getDescription() {
		if (description == null) {
			description = new ArrayList<String>();
		}
		return this.description;
	}

	// An empty list counts as unset, the same as null.
	public boolean isSetDescription(){
		return ((this.description!= null)&&(!this.description.isEmpty()));
	}

	// Drops the list. The next getDescription call creates a fresh empty one.
	public void unsetDescription(){
		this.description= null;
	}

	// Created lazily like getDescription; callers add to the returned live list directly.
	public List<ActivationConfigPropertyType> getActivationConfigProperty() {
		if (activationConfigProperty == null) {
			activationConfigProperty = new ArrayList<ActivationConfigPropertyType>();
		}
		return this.activationConfigProperty;
	}

	public boolean isSetActivationConfigProperty(){
		return ((this.activationConfigProperty!= null)&&(!this.activationConfigProperty.isEmpty()));
	}

	public void unsetActivationConfigProperty(){
		this.activationConfigProperty= null;
	}

	// Static and shared; the static block below maps capitalized property names to the ID strings
	// that getElementId returns.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		// These keys are matched against JavaNamer.convert(elementName, true) in getElementId; any
		// other name yields null.
		_elementIdMap.put("Description", "239");
		_elementIdMap.put("ActivationConfigProperty", "240");
	}

	// Only properties are recursed into. Descriptions are plain strings with nothing to fill.
	public void fillDefault() throws JAXBException {
		ActivationConfigPropertyType type;
		if (isSetActivationConfigProperty()) {
			List list = getActivationConfigProperty();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				type = (ActivationConfigPropertyType) iter.next();
				type.fillDefault();
			}
		}
	}

	// Mirrors fillDefault, asking each property to remove the values that were filled by default.
	public void cleanDefault() {
		ActivationConfigPropertyType type;
		if (isSetActivationConfigProperty()) {
			List list = getActivationConfigProperty();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				type = (ActivationConfigPropertyType) iter.next();
				type.cleanDefault();
			}
		}
	}

	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		// A null value becomes a self-closing tag, e.g. <description/>.
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	// The value argument is not used; the tag is written with no attributes.
	private void beginElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("</" + name + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("activation-configType", 0, out);
	};

	// The PrintStream flushes on each println into the byte buffer, and toString decodes the
	// buffer with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("activation-configType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// Post-increment: with tabs = 2 the open tag gets 2 tabs, the children get 3, and the
		// close tag at tabs - 1 is back at 2.
		beginElement(tabs++, elementName, null, out);
		// Each description becomes its own element in list order. A null entry throws
		// NullPointerException at toString.
		if (isSetDescription()) {
			List list = getDescription();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				writeElement(tabs, "description", iter.next().toString(), out);
			}
		}
		if (isSetActivationConfigProperty()) {
			ActivationConfigPropertyType type;
			List list = getActivationConfigProperty();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				type = (ActivationConfigPropertyType) iter.next();
				// Each property prints under the fixed name activation-config-property at the
				// children's depth.
				type.strip("activation-config-property", tabs, out);
			}
		}
		endElement((tabs - 1), elementName, null, out);
	}

	public ActivationConfigType cloneActivationConfigType()
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ActivationConfigType instance = null;
		// Exact class-name comparison: a subclass fails it and takes the reflective branch.
		if (this.getClass().
getName().equals("jeus.xml.binding.jeusDD.ActivationConfigType")) {
			instance = objFact.createActivationConfigType();
		} else {
			// Derives the factory method from the class name. For a nested class
			// jeus.xml.binding.jeusDD.OuterType$InnerType the string is createOuterType$InnerType,
			// each token loses its last four characters, and the result is createOuterInner.
			String methodName =
				"create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) { //join the nested class names, each without its last four characters
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}
			// Any lookup, invocation or cast failure is rethrown as a RuntimeException wrapping
			// the cause.
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ActivationConfigType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// The fresh instance is then filled from this object by cloneType.
		return cloneType(instance);
	}

	// Untyped entry point, so a caller holding only a JeusBindingInterface, such as
	// ApplicationType's reflective clone, still gets a deep copy.
	public Object cloneType() throws JAXBException {
		return cloneActivationConfigType();
	}

	// Expects an instance from the factory; because the lists are appended to, passing a populated
	// object merges its content rather than replacing it.
	public ActivationConfigType cloneType(ActivationConfigType instance)
			throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Fill markers are copied so the clone's default-fill state matches this object's.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		// Descriptions are appended to whatever the target list already holds. The strings
		// themselves are shared, not copied.
		if (isSetDescription()) {
			java.util.List srcDescriptionList = getDescription();
			java.util.List destDescriptionList = instance.getDescription();
			java.util.Iterator srcDescriptionIterator = srcDescriptionList
					.iterator();
			while (srcDescriptionIterator.hasNext()) {
				destDescriptionList.add(srcDescriptionIterator.next());
			}
		}
		// Each property is deep cloned through cloneActivationConfigPropertyType, so the clone's
		// list holds new objects in the same order.
		if (isSetActivationConfigProperty()) {
			java.util.List srcActivationConfigPropertyList = getActivationConfigProperty();
			java.util.List destActivationConfigPropertyList = instance
					.getActivationConfigProperty();
			java.util.Iterator srcActivationConfigPropertyIterator = srcActivationConfigPropertyList
					.iterator();
			ActivationConfigPropertyType type;
			while (srcActivationConfigPropertyIterator.hasNext()) {
				type = (ActivationConfigPropertyType) srcActivationConfigPropertyIterator
						.next();
				destActivationConfigPropertyList.add(type
						.cloneActivationConfigPropertyType());
			}
		}
		// Binding data is copied into the clone's own JeusBinding after the lists are filled.
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// Always "jeus-ejb-dd", whatever the argument.
	public String getRootName(String dummy) {
		return "jeus-ejb-dd";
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

	// Converts the XML element name with JavaNamer.convert, then reads the static map; unknown
	// names give null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Element construction is delegated to the helper, which is given this object as the source.
	public Element createElement(Document doc, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
