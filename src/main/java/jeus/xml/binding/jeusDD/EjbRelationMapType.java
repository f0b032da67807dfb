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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Java content class for ejb-relation-mapType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-relation-mapType", propOrder = { "relationName", "tableName", "jeusRelationshipRole" })
public class EjbRelationMapType implements Serializable, JeusBindingInterface {
	// Marked required for JAXB. CollapsedStringAdapter collapses whitespace in the token value
	// when it is read.
	@XmlElement(name = "relation-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String relationName;
	@XmlElement(name = "table-name")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String tableName;
	@XmlElement(name = "jeus-relationship-role")
	protected List<JeusRelationshipRoleType> jeusRelationshipRole;

	/**
	 * Get the value of the relationName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getRelationName() {
		return relationName;
	}

	/**
	 * Set the value of the relationName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setRelationName(String value) {
		this.relationName = value;
	}

	/**
	 * Checks if RelationName has been set.
	 * 
	 * @return true if RelationName has been set.
	 */
	public boolean isSetRelationName() {
		return (this.relationName != null);
	}

	/**
	 * Get the value of the tableName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Set the value of the tableName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setTableName(String value) {
		this.tableName = value;
	}

	/**
	 * Checks if TableName has been set.
	 * 
	 * @return true if TableName has been set.
	 */
	public boolean isSetTableName() {
		return (this.tableName != null);
	}

	/**
	 * Gets the value of the jeusRelationshipRole property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the jeusRelationshipRole property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getJeusRelationshipRole().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link JeusRelationshipRoleType }
	 */
	public List<JeusRelationshipRoleType> getJeusRelationshipRole() {
		// The list is created on first access, so this getter never returns null.
		if (jeusRelationshipRole == null) {
			jeusRelationshipRole = new ArrayList<JeusRelationshipRoleType>();
		}
		return this.jeusRelationshipRole;
	}

	/**
	 * Checks if JeusRelationshipRole has been set.
	 * 
	 * @return true if JeusRelationshipRole has been set.
	 */
	public boolean isSetJeusRelationshipRole() {
		// An empty list counts as unset, so no jeus-relationship-role element is written or cloned
		// for it.
		return ((this.jeusRelationshipRole != null) && (!this.jeusRelationshipRole.isEmpty()));
	}

	/**
	 * Unset the JeusRelationshipRole.
	 * 
	 * @see #isSetJeusRelationshipRole()
	 */
	public void unsetJeusRelationshipRole() {
		// A later getter call creates a new empty list. Lists returned earlier are detached.
		this.jeusRelationshipRole = null;
	}

	// This map is static and shared by all instances. Keys are capitalised property names.
	private static HashMap _elementIdMap = new HashMap();

	static {

		_elementIdMap.put("RelationName", "251");
		_elementIdMap.put("TableName", "252");
		_elementIdMap.put("JeusRelationshipRole", "253");
	}

	// Nothing in this class adds to this map. It is only copied into clones.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	/**
	 * Fills default values in the nested elements.
	 */
	public void fillDefault() throws JAXBException {
		// This type has no defaults of its own. It only passes the call to each relationship role.
		if (isSetJeusRelationshipRole()) {
			List list = getJeusRelationshipRole();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				JeusRelationshipRoleType type = (JeusRelationshipRoleType) iter.next();
				type.fillDefault();
			}
		}
	}

	/**
	 * This method cleans default values in XmlObject.
	 */
	public void cleanDefault() {
		if (isSetJeusRelationshipRole()) {
			List list = getJeusRelationshipRole();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				JeusRelationshipRoleType type = (JeusRelationshipRoleType) iter.next();
				type.cleanDefault();
			}
		}
	}

	// A null value gives an empty tag. Values are written as given, with no XML escaping.
	private void writeElement(int _tabCount, String _name, String _value, PrintStream out) {
		for (int i = 0; i < _tabCount; i++)
			out.print("\t");
		if (_value == null) {
			out.println("<" + _name + "/>");
		} else {
			out.println("<" + _name + ">" + _value + "</" + _name + ">");
		}
	}

	private void beginElement(int _tabCount, String _name, String _value, PrintStream out) {
		for (int i = 0; i < _tabCount; i++)
			out.print("\t");
		out.println("<" + _name + ">");
	}

	private void endElement(int _tabCount, String _name, String _value, PrintStream out) {
		for (int i = 0; i < _tabCount; i++)
			out.print("\t");
		out.println("</" + _name + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String _name, int _tabCount) {
		strip(_name, _tabCount, System.err);
	}

	public void strip(PrintStream out) {
		strip("ejb-relation-mapType", 0, out);
	}

	// The bytes are decoded with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("ejb-relation-mapType", 0, out);
		out.flush();
		return bout.toString();
	}

	/**
	 * Writes this object as indented XML to the given stream.
	 */
	public void strip(String _name, int _tabCount, PrintStream out) {
		{
			// The post-increment indents children one tab deeper than the opening tag.
			beginElement(_tabCount++, _name, null, out);
			if (isSetRelationName()) {
				writeElement(_tabCount, "relation-name", "" + getRelationName(), out);
			}
			if (isSetTableName()) {
				writeElement(_tabCount, "table-name", "" + getTableName(), out);
			}
			if (isSetJeusRelationshipRole()) {
				List list = getJeusRelationshipRole();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					JeusRelationshipRoleType type = (JeusRelationshipRoleType) iter.next();
					type.strip("jeus-relationship-role", _tabCount, out);
				}
			}
			// The pre-decrement aligns the closing tag with the opening tag.
			endElement(--_tabCount, _name, null, out);
		}
	}

	public EjbRelationMapType cloneEjbRelationMapType() throws JAXBException {

		ObjectFactory objFact = new ObjectFactory();
		EjbRelationMapType instance = null;
		// The exact class uses its factory method. A subclass has a factory method name derived by
		// reflection, and any failure is rethrown unchecked.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.EjbRelationMapType")) {
			instance = objFact.createEjbRelationMapType();
		} else {
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = methodName + token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (EjbRelationMapType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);

	}

	public java.lang.Object cloneType() throws JAXBException {
		return cloneEjbRelationMapType();
	}

	public EjbRelationMapType cloneType(EjbRelationMapType instance) throws JAXBException {
		new ObjectFactory();
		// Fill marks are copied along with the values.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		// The strings are assigned directly, since they are immutable.
		if (isSetRelationName()) {
			instance.setRelationName(getRelationName());
		}
		if (isSetTableName()) {
			instance.setTableName(getTableName());
		}
		if (isSetJeusRelationshipRole()) {
			List srcJeusRelationshipRoleList = this.getJeusRelationshipRole();
			List destJeusRelationshipRoleList = instance.getJeusRelationshipRole();
			java.util.Iterator srcJeusRelationshipRoleIterator = srcJeusRelationshipRoleList.iterator();
			while (srcJeusRelationshipRoleIterator.hasNext()) {
				JeusRelationshipRoleType type = (JeusRelationshipRoleType) srcJeusRelationshipRoleIterator.next();
				// Each relationship role is deep-cloned and appended to whatever the target list
				// already holds.
				destJeusRelationshipRoleList.add(type.cloneJeusRelationshipRoleType());
			}
		}

		// Binding info and comments are copied into the clone's own JeusBinding.
		this.__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected String _getElementId(String elementName) {
		return (String) this._elementIdMap.get(elementName);
	}

	// The root name does not depend on the argument.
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

	// The name goes through JavaNamer.convert to match the map's keys. A name with no entry gives
	// null.
	public String getElementId(String elementName) {
		return this._getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);

	}

}
