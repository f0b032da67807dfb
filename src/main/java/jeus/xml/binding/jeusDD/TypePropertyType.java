/*
 * Holds a name, type and value triple as three required JAXB token elements, each with its
 * whitespace collapsed on binding. The strip methods write the non-null fields as indented XML
 * text to a stream or a string. The clone methods build a fresh instance through ObjectFactory and
 * copy the non-null fields into it. Element-id lookups go to a static map, and DOM element
 * creation goes to a per-object JeusBinding. A field left null stays absent in both the output and
 * the copy.
 */
package jeus.xml.binding.jeusDD;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePropertyType", propOrder = { "name", "type", "value" })
public class TypePropertyType implements java.io.Serializable, JeusBindingInterface {

	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String name;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String type;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String value;

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}
	
	// A field counts as set only when non-null, so an empty string is still written by strip and
	// copied by cloneType.
	public boolean isSetName() {
		return (this.name != null);
	}

	public String getType() {
		return this.type;
	}

	public void setType(String value) {
		this.type = value;
	}
	
	public boolean isSetType() {
		return (this.type != null);
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public boolean isSetValue() {
		return (this.value != null);
	}

	// Shared by all instances and filled once in the static block. Its keys are capitalized
	// property names, which getElementId looks up after converting the element name with
	// JavaNamer.
	private static HashMap _elementIdMap = new java.util.HashMap();

	static {
		_elementIdMap.put("Name", "703");
		_elementIdMap.put("Type", "704");
		_elementIdMap.put("Value", "705");
	}

	// Not bound to XML. fillDefault and cleanDefault never touch it for this type, but cloneType
	// still copies its entries into the target.
	@XmlTransient
    HashMap _defaultFillMap = new java.util.HashMap();

	public void fillDefault() throws javax.xml.bind.JAXBException {
		
	}
	
	public void cleanDefault() {}

	/*****************************
	 * strip method
	 *****************************/

	private void writeElement(int tabNum, String elementName, String elementValue, java.io.PrintStream ps) {
		// Indents with one tab per level. A null value would give a self-closing tag, but strip
		// never passes null because it checks isSet first.
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		if(elementValue == null) 
			ps.println("<" + elementName + "/>");
		else 
			ps.println("<" + elementName + ">" + elementValue + "</" + elementName + ">");
	}

	private void beginElement(int tabNum, String elementName, String
			elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		ps.println("<" + elementName + ">");
	}

	private void endElement(int tabNum, String elementName, String elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		ps.println("</" + elementName + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabNum) {
		strip(elementName, tabNum, System.err);
	}

	public void strip(java.io.PrintStream ps) {
		strip("typePropertyType", 0, ps);
	}

	// Renders the same text as strip(PrintStream) into a byte buffer and returns it decoded with
	// the platform default charset.
	public String strip2() {
		java.io.ByteArrayOutputStream byteos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(byteos, true);
		strip("typePropertyType", 0, ps);
		ps.flush();
		return byteos.toString();
	}

	public void strip(String elementName, int tabNum, java.io.PrintStream ps) {
		// The post-increment puts the opening tag at the caller's depth and the children one level
		// deeper. For example, depth 0 gives <typePropertyType> flush left, each child after one
		// tab, and the closing tag back at depth 0 through tabNum - 1.
		beginElement(tabNum++, elementName, null, ps);

		if (isSetName()) {
			writeElement(tabNum, "name", ("" + getName()), ps);
		}


		if (isSetType()) {
			writeElement(tabNum, "type", ("" + getType()), ps);
		}


		if (isSetValue()) {
			writeElement(tabNum, "value", ("" + getValue()), ps);
		}


		endElement(tabNum - 1, elementName, null, ps);
	}

	public TypePropertyType cloneTypePropertyType() throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		TypePropertyType instance = null;

		// Only the exact class uses the direct factory method; a subclass has its factory method
		// found by name.
		if(getClass().getName().equals("jeus.xml.binding.jeusDD.TypePropertyType")) 
		    instance = objFact.createTypePropertyType();
		else {
			// Builds the factory name by dropping the package, splitting on '$' and cutting four
			// characters off each segment. For example, jeus.xml.binding.jeusDD.FooType$BarType
			// gives createFooType$BarType, which splits into createFooType and BarType and becomes
			// createFooBar.
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";

			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			Method createMethod = null;

			try {
				createMethod = objFact.getClass().getMethod(methodName);
				instance = (TypePropertyType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// Any reflection failure is rethrown unchecked, including a missing method or a
				// result that is not a TypePropertyType.
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneTypePropertyType();
	}

	public TypePropertyType cloneType(TypePropertyType instance) throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Default-fill entries are copied before the fields. Set fields overwrite the target's
		// values, unset fields leave the target's values as they are, and the strings are shared
		// because they are immutable.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetName()) {
			instance.setName(getName());
		}


		if (isSetType()) {
			instance.setType(getType());
		}


		if (isSetValue()) {
			instance.setValue(getValue());
		}

        // The binding state is handled by JeusBinding.cloneType, which receives the target's
        // binding after the field copies.
        __jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String elementName) {
		// Returns the same root name whatever element name is passed.
		return "jeus-system";
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
	public ArrayList getComments() { return __jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return __jeusBinding; }
	// An element name with no entry in the static map yields null.
	public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
	public Element createElement(Document doc, String tagName, HashMap bindingMap) 
	{ return __jeusBinding.createElement(doc, tagName, bindingMap, this); }
}
