/*
 * Holds a context id and a list of resource-permission children, and carries both through default
 * filling, printing and cloning. fillDefault supplies "default" for a missing context id and
 * records that in _defaultFillMap, then recurses into each child. cleanDefault uses that record to
 * undo only the filled value before it recurses. The strip methods render indented XML-like text
 * to a stream or a string. cloneResourcePermissionsType creates a fresh instance through
 * ObjectFactory, then cloneType deep-copies the fields into it, while element ids, the info map,
 * comments and DOM creation come from a static id table and a per-instance JeusBinding helper.
 */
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
 * <p>Java class for ResourcePermissionsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourcePermissionsType", propOrder = { "contextId", "resourcePermission" })
public class ResourcePermissionsType implements Serializable, JeusBindingInterface {

	// Stays null until it is set or filled; getDefaultContextId returns the same default text that
	// this annotation declares.
	@XmlElement(name = "context-id", defaultValue = "default")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String contextId;

	// Created lazily by getResourcePermission; an empty list is treated as unset by every
	// traversal in this class.
	@XmlElement(name = "resource-permission")
	protected List<ResourcePermissionType> resourcePermission;

	/**
	 * Gets the value of the contextId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getContextId() {
		return contextId;
	}

	/**
	 * Sets the value of the contextId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setContextId(String value) {
		this.contextId = value;
	}

	public boolean isSetContextId() {
		return (this.contextId != null);
	}

	/**
	 * Gets the value of the resourcePermission property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the resourcePermission property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getResourcePermission().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ResourcePermissionType }
	 * 
	 * 
	 */
	public List<ResourcePermissionType> getResourcePermission() {
		if (resourcePermission == null) {
			resourcePermission = new ArrayList<ResourcePermissionType>();
		}
		return this.resourcePermission;
	}

	public boolean isSetResourcePermission() {
		return ((this.resourcePermission != null) && (!this.resourcePermission.isEmpty()));
	}

	public void unsetResourcePermission() {
		this.resourcePermission = null;
	}

	// Shared by all instances; the static block maps each capitalized property name to its id
	// string.
	private static HashMap _elementIdMap = new java.util.HashMap();

	// Markers are keyed by XML element name; here only context-id is ever put, and only when
	// fillDefault supplied the value.
	@javax.xml.bind.annotation.XmlTransient
	java.util.HashMap _defaultFillMap = new java.util.HashMap();

	@javax.xml.bind.annotation.XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		_elementIdMap.put("ContextId", "12");
		_elementIdMap.put("ResourcePermission", "13");

	}

	public String getDefaultContextId() {
		return "default";
	}

	public ResourcePermissionsType() {

	}

	public void fillDefault() throws javax.xml.bind.JAXBException {

		// Only a null id is filled. An id that was already set to default stays unmarked, so
		// cleanDefault keeps it.
		if (!isSetContextId()) {
			setContextId(getDefaultContextId());
			_defaultFillMap.put("context-id", Boolean.TRUE);
		}

		if (isSetResourcePermission()) {
			List list = getResourcePermission();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ResourcePermissionType type = (ResourcePermissionType) iter.next();
				type.fillDefault();
			}
		}
	}

	public void cleanDefault() {

		// Both the marker and a non-null value are needed. The marker is removed along with the
		// value, so a second call changes nothing.
		if (_defaultFillMap.get("context-id") != null && isSetContextId()) {
			setContextId(null);
			_defaultFillMap.remove("context-id");
		}

		// Children are cleaned after this object's own field, and each child consults only its own
		// markers.
		if (isSetResourcePermission()) {
			List list = getResourcePermission();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ResourcePermissionType type = (ResourcePermissionType) iter.next();
				type.cleanDefault();
			}
		}
	}

	private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}

		// A null value becomes a self-closing tag; strip only calls this for an id that
		// isSetContextId found non-null.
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
		strip("ResourcePermissionsType", 0, out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("ResourcePermissionsType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {

		// The post-increment writes the opening tag at the caller's depth and the children one
		// level deeper; with tabs 0, context-id and each resource-permission get one tab, and the
		// closing tag at tabs - 1 gets none.
		beginElement(tabs++, elementName, null, out);

		if (isSetContextId()) {
			// Appending an empty string turns the value into text, which is written as is, with no
			// escaping.
			writeElement(tabs, "context-id", getContextId() + "", out);
		}

		if (isSetResourcePermission()) {
			List list = getResourcePermission();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ResourcePermissionType type = (ResourcePermissionType) iter.next();
				type.strip("resource-permission", tabs, out);
			}
		}

		endElement((tabs - 1), elementName, null, out);
	}

	public ResourcePermissionsType cloneResourcePermissionsType() throws javax.xml.bind.JAXBException {

		ObjectFactory objFact = new ObjectFactory();
		ResourcePermissionsType instance = null;
		
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.ResourcePermissionsType")) {
			instance = objFact.createResourcePermissionsType();
		} else {
			// For a subclass, each $-separated token drops its last four characters before the
			// pieces are joined, so createFooType$BarType becomes createFooBar. Any reflection
			// failure is wrapped in a RuntimeException.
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
				instance = (ResourcePermissionsType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneResourcePermissionsType();
	}

	public ResourcePermissionsType cloneType(ResourcePermissionsType instance) throws javax.xml.bind.JAXBException {
		
		ObjectFactory objFact = new ObjectFactory();

		// Carrying the markers over means cleanDefault on the clone strips a context id that
		// fillDefault supplied on the original.
		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetContextId()) {
			// The id string is shared with the clone, which is fine because strings are immutable.
			instance.setContextId(getContextId());
		}

		if (isSetResourcePermission()) {
			List srcResourcePermissionList = getResourcePermission();
			List destResourcePermissionList = instance.getResourcePermission();

			Iterator srcResourcePermissionIterator = srcResourcePermissionList.iterator();
			while (srcResourcePermissionIterator.hasNext()) {
				ResourcePermissionType type = (ResourcePermissionType) srcResourcePermissionIterator.next();
				// Each permission is cloned through its own factory path, so the two lists hold no
				// common elements.
				destResourcePermissionList.add(type.cloneResourcePermissionType());
			}
		}

		// This object's helper is handed the helper the new instance already owns, rather than
		// swapping it out.
		__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String dummy) {
		// Returns a fixed root name whatever the argument is.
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
		// The name passes through JavaNamer.convert with true before the lookup; a name missing
		// from the table returns null.
		return _getElementId(JavaNamer.convert(elementName, true));
	}
	
	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
