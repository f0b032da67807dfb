package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * <p>Java class for ResourcePermissionType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourcePermissionType", propOrder = { "role", "resource", "actions", "classname", "excluded",
		"unchecked" })
public class ResourcePermissionType implements Serializable, JeusBindingInterface {

	// Role may repeat or be absent. When XML is read, the collapsed-string adapter trims each
	// value and folds runs of whitespace into one space.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> role;

	// The schema requires resource, but the setter still accepts null. An unset resource is then
	// left out by strip and by cloneType.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String resource;

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String actions;

	// This default must match getDefaultClassname, which fillDefault uses when the document gave
	// no classname.
	@XmlElement(defaultValue = "jeus.security.resource.ResourcePermission")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String classname;

	// EmptyType carries no value here; a non-null field only means the element was present. The
	// same holds for unchecked.
	protected EmptyType excluded;

	protected EmptyType unchecked;

	/**
	 * Gets the value of the role property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the role property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getRole().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getRole() {
		// The list is created on first use so callers can always add roles to what this returns.
		if (role == null) {
			role = new ArrayList<String>();
		}
		return this.role;
	}

	// An empty role list counts as unset, so strip and cloneType treat it like null.
	public boolean isSetRole() {
		return ((this.role != null) && (!this.role.isEmpty()));
	}

	public void unsetRole() {
		this.role = null;
	}

	/**
	 * Gets the value of the resource property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getResource() {
		return resource;
	}

	/**
	 * Sets the value of the resource property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setResource(String value) {
		this.resource = value;
	}

	public boolean isSetResource() {
		return (this.resource != null);
	}

	/**
	 * Gets the value of the actions property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getActions() {
		return actions;
	}

	/**
	 * Sets the value of the actions property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setActions(String value) {
		this.actions = value;
	}

	public boolean isSetActions() {
		return (this.actions != null);
	}

	/**
	 * Gets the value of the classname property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getClassname() {
		return classname;
	}

	/**
	 * Sets the value of the classname property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setClassname(String value) {
		this.classname = value;
	}

	public boolean isSetClassname() {
		return (this.classname != null);
	}

	/**
	 * Gets the value of the excluded property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link EmptyType }
	 *     
	 */
	public EmptyType getExcluded() {
		return excluded;
	}

	/**
	 * Sets the value of the excluded property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link EmptyType }
	 *     
	 */
	public void setExcluded(EmptyType value) {
		this.excluded = value;
	}

	public boolean isSetExcluded() {
		return (this.excluded != null);
	}

	/**
	 * Gets the value of the unchecked property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link EmptyType }
	 *     
	 */
	public EmptyType getUnchecked() {
		return unchecked;
	}

	/**
	 * Sets the value of the unchecked property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link EmptyType }
	 *     
	 */
	public void setUnchecked(EmptyType value) {
		this.unchecked = value;
	}

	public boolean isSetUnchecked() {
		return (this.unchecked != null);
	}

	// This map is shared by all instances and keyed by the JavaNamer.convert form of the element
	// name. Ids are strings, and unknown names yield null.
	private static HashMap _elementIdMap = new java.util.HashMap();

	@javax.xml.bind.annotation.XmlTransient
	java.util.HashMap _defaultFillMap = new java.util.HashMap();

	@javax.xml.bind.annotation.XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		_elementIdMap.put("Role", "14");
		_elementIdMap.put("Resource", "15");
		_elementIdMap.put("Actions", "16");
		_elementIdMap.put("Classname", "17");
		_elementIdMap.put("Excluded", "18");
		_elementIdMap.put("Unchecked", "19");

	}

	// Keep this in step with the defaultValue on the classname field.
	public String getDefaultClassname() {
		return "jeus.security.resource.ResourcePermission";
	}

	public ResourcePermissionType() {

	}

	public void fillDefault() throws javax.xml.bind.JAXBException {

		// The mark records that the value came from the default and not from the document, so
		// cleanDefault can take it back out.
		if (!isSetClassname()) {
			setClassname(getDefaultClassname());
			_defaultFillMap.put("classname", Boolean.TRUE);
		}

		if (isSetExcluded()) {
			getExcluded().fillDefault();
		}

		if (isSetUnchecked()) {
			getUnchecked().fillDefault();
		}
	}

	public void cleanDefault() {

		// Only a classname that fillDefault put in is cleared; one read from the document stays.
		// The mark is removed with it, so a second call does nothing.
		if (_defaultFillMap.get("classname") != null && isSetClassname()) {
			setClassname(null);
			_defaultFillMap.remove("classname");
		}

		// Excluded is set to null only when it is marked as a filled default; otherwise the call
		// goes down into it. Unchecked below follows the same rule.
		if (_defaultFillMap.get("excluded") != null && isSetExcluded()) {
			setExcluded(null);
			_defaultFillMap.remove("excluded");
		} else if (isSetExcluded()) {
			getExcluded().cleanDefault();
		}

		if (_defaultFillMap.get("unchecked") != null && isSetUnchecked()) {
			setUnchecked(null);
			_defaultFillMap.remove("unchecked");
		} else if (isSetUnchecked()) {
			getUnchecked().cleanDefault();
		}
	}

	private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}

		// A null value gives a self-closing tag. The callers in this class always pass a non-null
		// string.
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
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

	public void strip(java.io.PrintStream out) {
		strip("ResourcePermissionType", 0, out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("ResourcePermissionType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Elements are written in propOrder order. tabs is raised after the opening tag so children
	// sit one level deeper, and the closing tag uses tabs - 1.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {

		beginElement(tabs++, elementName, null, out);

		if (isSetRole()) {
			List list = getRole();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				writeElement(tabs, "role", iter.next().toString(), out);
			}
		}

		if (isSetResource()) {
			writeElement(tabs, "resource", getResource() + "", out);
		}

		if (isSetActions()) {
			writeElement(tabs, "actions", getActions() + "", out);
		}

		if (isSetClassname()) {
			writeElement(tabs, "classname", getClassname() + "", out);
		}

		if (isSetExcluded()) {
			getExcluded().strip("excluded", tabs, out);
		}

		if (isSetUnchecked()) {
			getUnchecked().strip("unchecked", tabs, out);
		}

		endElement((tabs - 1), elementName, null, out);
	}

	public ResourcePermissionType cloneResourcePermissionType() throws javax.xml.bind.JAXBException {

		ObjectFactory objFact = new ObjectFactory();
		ResourcePermissionType instance = null;
		
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.ResourcePermissionType")) {
			instance = objFact.createResourcePermissionType();
		} else {
			// For a subclass, the factory method name comes from the runtime class, and each
			// "$"-separated token drops its last four characters. Reflection failures are rethrown
			// unchecked.
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			String token;
			methodName = "";
			while (stk.hasMoreTokens()) {
				token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}

			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ResourcePermissionType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneResourcePermissionType();
	}

	public ResourcePermissionType cloneType(ResourcePermissionType instance) throws javax.xml.bind.JAXBException {
		
		ObjectFactory objFact = new ObjectFactory();

		// Default marks are copied first so that cleanDefault on the copy clears the same values.
		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetRole()) {
			List srcRoleList = getRole();
			List destRoleList = instance.getRole();

			Iterator srcRoleIterator = srcRoleList.iterator();
			while (srcRoleIterator.hasNext()) {
				// Role strings are added as the same objects. Since String is immutable, the copy
				// shares no mutable state.
				destRoleList.add(srcRoleIterator.next());
			}
		}

		if (isSetResource()) {
			instance.setResource(getResource());
		}

		if (isSetActions()) {
			instance.setActions(getActions());
		}

		if (isSetClassname()) {
			instance.setClassname(getClassname());
		}

		if (isSetExcluded()) {
			// EmptyType children are cloned rather than shared. Fields that are unset here stay
			// null in the copy.
			instance.setExcluded(getExcluded().cloneEmptyType());
		}

		if (isSetUnchecked()) {
			instance.setUnchecked(getUnchecked().cloneEmptyType());
		}

		__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// This always returns the same root name, whatever the argument.
	public String getRootName(String dummy) {
		return "policies";
	}

	public java.util.HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public java.util.ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	
	
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}
	
	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
