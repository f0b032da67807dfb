/*
 * Holds one invocation entry bound by JAXB: a required method descriptor, an optional list of
 * whitespace-collapsed argument tokens and a required invocation type. Besides plain accessors, it
 * passes default filling and cleaning down to the nested method descriptor. The strip family
 * prints the entry as indented tag text, and cloneInvocationType with cloneType copies it through
 * ObjectFactory. Element-id lookup reads a static name-to-id table. Comments, the info map and DOM
 * element creation go to a per-instance JeusBinding that is kept out of the XML mapping and
 * carried over on cloning.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "invocationType", propOrder = { "invocationMethod", "invocationArgument", "invocationType" })
public class InvocationType implements Serializable, JeusBindingInterface {
	@XmlElement(name = "invocation-method", required = true)
	protected MethodParamType invocationMethod;

	// The collapsed-string adapter trims each argument and collapses its inner whitespace when it
	// is read, which matches the token schema type.
	@XmlElement(name = "invocation-argument")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> invocationArgument;

	@XmlElement(name = "invocation-type", required = true)
	protected InvocationTypeType invocationType;

	public MethodParamType getInvocationMethod() {
		return (invocationMethod);
	}

	public void setInvocationMethod(MethodParamType value) {
		this.invocationMethod = value;
	}

	public boolean isSetInvocationMethod() {
		return (this.invocationMethod != null);
	}

	/**
	 * Gets the value of the invocationArgument property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the object. This is why there is not a <CODE>set</CODE> method for the
	 * invocationArgument property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInvocationArgument().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list String
	 */
	public List<String> getInvocationArgument() {
		// The list is created lazily on first access, so calling this getter leaves the field
		// non-null even when nothing is added.
		if (invocationArgument == null)
			invocationArgument = new ArrayList<String>();
		return this.invocationArgument;
	}

	public boolean isSetInvocationArgument() {
		// An empty list counts as unset just like a null one, so strip and cloneType skip an
		// argument list that has no entries.
		return ((this.invocationArgument != null) && (!invocationArgument.isEmpty()));
	}

	public void unsetInvocationArgument() {
		this.invocationArgument = null;
	}

	public InvocationTypeType getInvocationType() {
		return (invocationType);
	}

	public void setInvocationType(InvocationTypeType value) {
		this.invocationType = value;
	}

	public boolean isSetInvocationType() {
		return (this.invocationType != null);
	}

	// One static list is shared by every instance and holds the six accepted invocation type
	// names. getInvocationTypeEnumeration returns it as is, so a change made through that getter
	// is seen by all instances.
	private static final List invocationTypeEnumeration = new ArrayList();

	static {
		invocationTypeEnumeration.add(new String("BOOT"));
		invocationTypeEnumeration.add(new String("BEFORE_DEPLOY"));
		invocationTypeEnumeration.add(new String("AFTER_DEPLOY"));
		invocationTypeEnumeration.add(new String("READY"));
		invocationTypeEnumeration.add(new String("BEFORE_UNDEPLOY"));
		invocationTypeEnumeration.add(new String("AFTER_UNDEPLOY"));
	}

	public List getInvocationTypeEnumeration() {
		return invocationTypeEnumeration;
	}

	// This static table is keyed by capitalized property names. getElementId looks here after
	// converting an element name and yields null for any name without an entry.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("InvocationMethod", "332");
		_elementIdMap.put("InvocationArgument", "336");
		_elementIdMap.put("InvocationType", "337");
	}
	
	// Marks the fields that were filled with defaults, keyed by XML element name, so cleanDefault
	// can undo only those. The annotation keeps the map out of the XML.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap(); 
	
	@XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
	public void fillDefault() throws JAXBException {
		// Only the nested method descriptor has defaults to fill; the argument list and the
		// invocation type are left as they are.
		if (isSetInvocationMethod()) {
			getInvocationMethod().fillDefault();
		}
	}

	public void cleanDefault() {
		// If the method descriptor itself was recorded as a filled default, the whole element is
		// dropped and its marker removed. Otherwise cleaning is passed down so the descriptor can
		// drop its own filled values.
		if((_defaultFillMap.get("invocation-method") != null) && isSetInvocationMethod()) {
			setInvocationMethod(null);
			_defaultFillMap.remove("invocation-method");
		} else {
			if (isSetInvocationMethod()) {
				getInvocationMethod().cleanDefault();
			}
		}
	}

	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		// A null value gives a self-closing tag such as <name/>; any other value is printed
		// between an opening and a closing tag on one line.
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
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

	public void strip(java.io.PrintStream out) {
		strip("invocationType", 0, out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("invocationType", 0, out);
		out.flush();
		return (bout.toString());
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// The post-increment opens the element at the caller's depth and indents the children one
		// tab deeper, and the close uses tabs - 1 to return to that depth. With tabs 0, the two
		// tags get no tab and each child gets one.
		beginElement(tabs++, elementName, null, out);
		if (this.isSetInvocationMethod()) {
			getInvocationMethod().strip("invocation-method", tabs, out);
		}
		if (this.isSetInvocationArgument()) {
			List list = this.getInvocationArgument();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				writeElement(tabs, "invocation-argument", iter.next().toString(), out);
			}
		}

		if (this.isSetInvocationType()) {
			// Concatenating with an empty string prints the invocation type through its toString
			// form.
			writeElement(tabs, "invocation-type", "" + getInvocationType(), out);
		}
		endElement(tabs - 1, elementName, null, out);
	}
	
	public InvocationType cloneInvocationType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		InvocationType instance = null;

		// An exact class match uses the factory method directly; a subclass needs its factory
		// method name built from the class name below.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.InvocationType")) {
			instance = objFact.createInvocationType();
		} else {
			// For a nested class such as InvocationType$FooType the text becomes
			// createInvocationType$FooType. The tokens createInvocationType and FooType each lose
			// their last four characters, which gives createInvocationFoo.
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";

			
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4); 
			 }

			try {
				// Passing null as the parameter types finds a no-argument method. Any lookup,
				// access, invocation or cast failure is rethrown as an unchecked exception.
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, null);
				instance = (InvocationType) createMethod.invoke(objFact, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneInvocationType(); 
	}

	public InvocationType cloneType(InvocationType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		
		// Copying the default markers lets cleanDefault on the copy remove the same filled values
		// as it would on the source.
		instance._defaultFillMap.putAll(_defaultFillMap);
		
		if (isSetInvocationMethod()) {
			// The method descriptor is cloned rather than shared, so later edits to the copy's
			// descriptor do not reach the source.
			instance.setInvocationMethod(getInvocationMethod().cloneMethodParamType());
		} 
		if (isSetInvocationArgument()) {
			List srcInvocationArgumentList = getInvocationArgument();
			// The getter creates the destination list if needed, and the source strings are
			// appended after any entries it already holds.
			List destInvocationArgumentList = instance.getInvocationArgument();
			
			for (Iterator srcInvocationArgumentIterator = srcInvocationArgumentList.iterator(); srcInvocationArgumentIterator.hasNext();) {
				String srcInvocationArgumentElement = (String) srcInvocationArgumentIterator.next();
				destInvocationArgumentList.add(srcInvocationArgumentElement);
			}
		}
		if (isSetInvocationType()) {
			// The invocation type reference is copied as is, not cloned.
			instance.setInvocationType(getInvocationType());
		}
		
		// This object's binding data is copied into the clone's own JeusBinding.
		__jeusBinding.cloneType(instance.getJeusBinding());
		
		return (instance);
	}
	
	protected String _getElementId(String elementName) {
		return ((String) _elementIdMap.get(elementName));
	}

	// The argument is ignored and the root name is fixed.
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

	public String getElementId(String elementName) {
        // The element name is converted before the lookup, so there is a hit only when the
        // converted form equals a key such as InvocationMethod.
        return _getElementId( JavaNamer.convert(elementName, true) );
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
