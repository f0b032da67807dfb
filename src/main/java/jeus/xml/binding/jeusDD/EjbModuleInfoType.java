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
 * Java content class for ejb-module-infoType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-module-infoType", propOrder = { "ejb11Compatible", "keepGenerated", "fastDeploy", "rolePermission", "unspecifiedMethodPermission", "unspecifiedContainerTransaction" })
public class EjbModuleInfoType implements Serializable, JeusBindingInterface {
	// Every Boolean field stays null until set, so the isSet methods can tell "absent" from an
	// explicit false.
	@XmlElement(name = "ejb11-compatible", defaultValue = "false")
	protected Boolean ejb11Compatible;
	@XmlElement(name = "keep-generated", defaultValue = "false")
	protected Boolean keepGenerated;
	@XmlElement(name = "fast-deploy", defaultValue = "false")
	protected Boolean fastDeploy;
	@XmlElement(name = "role-permission")
	protected List<RolePermissionType> rolePermission;
	@XmlElement(name = "unspecified-method-permission")
	protected UnspecifiedMethodPermissionType unspecifiedMethodPermission;
	@XmlElement(name = "unspecified-container-transaction")
	protected TransAttributeType unspecifiedContainerTransaction;

	/**
	 * Get the value of the ejb11Compatible property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isEjb11Compatible() {
		return ejb11Compatible;
	}

	/**
	 * Set the value of the ejb11Compatible property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 */
	public void setEjb11Compatible(Boolean value) {
		this.ejb11Compatible = value;
	}

	/**
	 * Checks if Ejb11Compatible has been set.
	 * 
	 * @return true if Ejb11Compatible has been set.
	 */
	public boolean isSetEjb11Compatible() {
		return (this.ejb11Compatible != null);
	}

	/**
	 * Get the value of the keepGenerated property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isKeepGenerated() {
		return keepGenerated;
	}

	/**
	 * Set the value of the keepGenerated property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 */
	public void setKeepGenerated(Boolean value) {
		this.keepGenerated = value;
	}

	/**
	 * Checks if KeepGenerated has been set.
	 * 
	 * @return true if KeepGenerated has been set.
	 */
	public boolean isSetKeepGenerated() {
		return (this.keepGenerated != null);
	}

	/**
	 * Get the value of the fastDeploy property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isFastDeploy() {
		return fastDeploy;
	}

	/**
	 * Set the value of the fastDeploy property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 */
	public void setFastDeploy(Boolean value) {
		this.fastDeploy = value;
	}

	/**
	 * Checks if FastDeploy has been set.
	 * 
	 * @return true if FastDeploy has been set.
	 */
	public boolean isSetFastDeploy() {
		return (this.fastDeploy != null);
	}

	/**
	 * Gets the value of the rolePermission property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the rolePermission property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRolePermission().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link RolePermissionType }
	 */
	public List<RolePermissionType> getRolePermission() {
		// The list is created on first access, so this getter never returns null. Reading it does
		// not make isSetRolePermission true, because an empty list counts as unset.
		if (rolePermission == null) {
			rolePermission = new ArrayList<RolePermissionType>();
		}
		return this.rolePermission;
	}

	/**
	 * Checks if RolePermission has been set.
	 * 
	 * @return true if RolePermission has been set.
	 */
	public boolean isSetRolePermission() {
		// An empty list counts as unset, so an empty role-permission list is not written by strip,
		// not filled, and not cloned.
		return ((this.rolePermission != null) && (!this.rolePermission.isEmpty()));
	}

	/**
	 * Unset the RolePermission.
	 * 
	 * @see #isSetRolePermission()
	 */
	public void unsetRolePermission() {
		// A later getRolePermission call creates a new empty list. Lists returned earlier no
		// longer belong to this object.
		this.rolePermission = null;
	}

	/**
	 * Get the value of the unspecifiedMethodPermission property.
	 * 
	 * @return possible object is {@link UnspecifiedMethodPermissionType }
	 */
	public UnspecifiedMethodPermissionType getUnspecifiedMethodPermission() {
		return unspecifiedMethodPermission;
	}

	/**
	 * Set the value of the unspecifiedMethodPermission property.
	 * 
	 * @param value
	 *            allowed object is {@link UnspecifiedMethodPermissionType }
	 */
	public void setUnspecifiedMethodPermission(UnspecifiedMethodPermissionType value) {
		this.unspecifiedMethodPermission = value;
	}

	/**
	 * Checks if UnspecifiedMethodPermission has been set.
	 * 
	 * @return true if UnspecifiedMethodPermission has been set.
	 */
	public boolean isSetUnspecifiedMethodPermission() {
		return (this.unspecifiedMethodPermission != null);
	}

	/**
	 * Get the value of the unspecifiedContainerTransaction property.
	 * 
	 * @return possible object is {@link TransAttributeType }
	 */
	public TransAttributeType getUnspecifiedContainerTransaction() {
		return unspecifiedContainerTransaction;
	}

	/**
	 * Set the value of the unspecifiedContainerTransaction property.
	 * 
	 * @param value
	 *            allowed object is {@link TransAttributeType }
	 */
	public void setUnspecifiedContainerTransaction(TransAttributeType value) {
		this.unspecifiedContainerTransaction = value;
	}

	/**
	 * Checks if UnspecifiedContainerTransaction has been set.
	 * 
	 * @return true if UnspecifiedContainerTransaction has been set.
	 */
	public boolean isSetUnspecifiedContainerTransaction() {
		return (this.unspecifiedContainerTransaction != null);
	}

	// These are the allowed names for unspecified-container-transaction. The setter does not check
	// a value against them.
	private static final List unspecifiedContainerTransactionEnumeration;
	// This map is static and shared by all instances. Keys are capitalised property names, not XML
	// element names.
	private static HashMap _elementIdMap = new HashMap();

	/** enumeration values for unspecifiedContainerTransaction. */
	static {
		unspecifiedContainerTransactionEnumeration = new ArrayList();
		unspecifiedContainerTransactionEnumeration.add(new String("NotSupported"));
		unspecifiedContainerTransactionEnumeration.add(new String("Supports"));
		unspecifiedContainerTransactionEnumeration.add(new String("Required"));
		unspecifiedContainerTransactionEnumeration.add(new String("RequiresNew"));
		unspecifiedContainerTransactionEnumeration.add(new String("Mandatory"));
		unspecifiedContainerTransactionEnumeration.add(new String("Never"));

		_elementIdMap.put("Ejb11Compatible", "3");
		_elementIdMap.put("KeepGenerated", "4");
		_elementIdMap.put("FastDeploy", "5");
		_elementIdMap.put("RolePermission", "6");
		_elementIdMap.put("UnspecifiedMethodPermission", "13");
		_elementIdMap.put("UnspecifiedContainerTransaction", "17");
	}

	// The defaults returned here match the defaultValue "false" on the matching @XmlElement
	// fields.
	public boolean getDefaultEjb11Compatible() {

		return (Boolean.valueOf("false")).booleanValue();
	}

	public boolean getDefaultKeepGenerated() {

		return (Boolean.valueOf("false")).booleanValue();
	}

	public boolean getDefaultFastDeploy() {

		return (Boolean.valueOf("false")).booleanValue();
	}

	public List getUnspecifiedContainerTransactionEnumeration() {
		return unspecifiedContainerTransactionEnumeration;
	}

	// Records, by XML element name, which fields fillDefault filled, so cleanDefault removes only
	// those. @XmlTransient keeps it out of marshalled XML.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	/**
	 * Fills unset elements with their default values and remembers which ones
	 * were filled.
	 */
	public void fillDefault() throws JAXBException {
		// Only unset fields are filled. A false read from the document is not recorded, so
		// cleanDefault leaves it in place.
		if (!isSetEjb11Compatible()) {
			setEjb11Compatible(getDefaultEjb11Compatible());
			_defaultFillMap.put("ejb11-compatible", Boolean.TRUE);
		}
		if (!isSetKeepGenerated()) {
			setKeepGenerated(getDefaultKeepGenerated());
			_defaultFillMap.put("keep-generated", Boolean.TRUE);
		}
		if (!isSetFastDeploy()) {
			setFastDeploy(getDefaultFastDeploy());
			_defaultFillMap.put("fast-deploy", Boolean.TRUE);
		}
		// Role permissions and the method permission fill their own defaults.
		// unspecified-container-transaction gets no default and stays null if absent.
		if (isSetRolePermission()) {
			List list = getRolePermission();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				RolePermissionType type = (RolePermissionType) iter.next();
				type.fillDefault();
			}
		}
		if (isSetUnspecifiedMethodPermission()) {
			getUnspecifiedMethodPermission().fillDefault();
		}
	}

	/**
	 * This method cleans default values in XmlObject.
	 */
	public void cleanDefault() {
		// A field is nulled only if fillDefault filled it. Removing the key makes a second call a
		// no-op. Setters do not touch the map, so a value set after filling is still cleared here.
		if (_defaultFillMap.get("ejb11-compatible") != null) {
			if (isSetEjb11Compatible()) {
				setEjb11Compatible(null);
				_defaultFillMap.remove("ejb11-compatible");
			}
		}
		if (_defaultFillMap.get("keep-generated") != null) {
			if (isSetKeepGenerated()) {
				setKeepGenerated(null);
				_defaultFillMap.remove("keep-generated");
			}
		}
		if (_defaultFillMap.get("fast-deploy") != null) {
			if (isSetFastDeploy()) {
				setFastDeploy(null);
				_defaultFillMap.remove("fast-deploy");
			}
		}
		if (isSetRolePermission()) {
			List list = getRolePermission();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				RolePermissionType type = (RolePermissionType) iter.next();
				type.cleanDefault();
			}
		}
		// If the key is present, the whole element is dropped. Otherwise the nested object removes
		// only its own filled defaults.
		if (_defaultFillMap.get("unspecified-method-permission") != null) {
			if (isSetUnspecifiedMethodPermission()) {
				setUnspecifiedMethodPermission(null);
				_defaultFillMap.remove("unspecified-method-permission");
			}
		} else if (isSetUnspecifiedMethodPermission()) {
			getUnspecifiedMethodPermission().cleanDefault();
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

	// With no stream given, output goes to System.err under the type name as the root tag.
	public void strip() {
		strip(System.err);
	}

	public void strip(String _name, int _tabCount) {
		strip(_name, _tabCount, System.err);
	}

	public void strip(PrintStream out) {
		strip("ejb-module-infoType", 0, out);
	}

	// The PrintStream flushes automatically, and the bytes are decoded with the platform default
	// charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("ejb-module-infoType", 0, out);
		out.flush();
		return bout.toString();
	}

	/**
	 * Writes this object as indented XML to the given stream.
	 */
	public void strip(String _name, int _tabCount, PrintStream out) {
		{
			// The post-increment writes the opening tag at the caller's indent and the children
			// one tab deeper. For example, _tabCount 0 gives the root at column 0 and the children
			// at 1 tab.
			beginElement(_tabCount++, _name, null, out);
			if (isSetEjb11Compatible()) {
				writeElement(_tabCount, "ejb11-compatible", "" + isEjb11Compatible(), out);
			}
			if (isSetKeepGenerated()) {
				writeElement(_tabCount, "keep-generated", "" + isKeepGenerated(), out);
			}
			if (isSetFastDeploy()) {
				writeElement(_tabCount, "fast-deploy", "" + isFastDeploy(), out);
			}
			if (isSetRolePermission()) {
				List list = getRolePermission();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					RolePermissionType type = (RolePermissionType) iter.next();
					type.strip("role-permission", _tabCount, out);
				}
			}
			if (isSetUnspecifiedMethodPermission()) {
				getUnspecifiedMethodPermission().strip("unspecified-method-permission", _tabCount, out);
			}
			if (isSetUnspecifiedContainerTransaction()) {
				// The transaction attribute is written as its string conversion.
				writeElement(_tabCount, "unspecified-container-transaction", "" + getUnspecifiedContainerTransaction(), out);
			}
			// The pre-decrement puts the closing tag back at the opening tag's indent.
			endElement(--_tabCount, _name, null, out);
		}
	}

	public EjbModuleInfoType cloneEjbModuleInfoType() throws JAXBException {

		ObjectFactory objFact = new ObjectFactory();
		EjbModuleInfoType instance = null;
		// The exact class is built through its factory method. A subclass instead has a factory
		// method name built by reflection from its class name.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.EjbModuleInfoType")) {
			instance = objFact.createEjbModuleInfoType();
		} else {
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				// Each $-separated segment loses its last four characters before the segments are
				// joined.
				methodName = methodName + token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (EjbModuleInfoType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);

	}

	public java.lang.Object cloneType() throws JAXBException {
		return cloneEjbModuleInfoType();
	}

	public EjbModuleInfoType cloneType(EjbModuleInfoType instance) throws JAXBException {
		new ObjectFactory();
		// The fill marks are copied, so cleanDefault on the clone strips the same defaults as on
		// this object.
		instance._defaultFillMap.putAll(this._defaultFillMap);
		// Only set fields are copied. Unset fields keep whatever the target instance already
		// holds.
		if (isSetEjb11Compatible()) {
			instance.setEjb11Compatible(isEjb11Compatible());
		}
		if (isSetKeepGenerated()) {
			instance.setKeepGenerated(isKeepGenerated());
		}
		if (isSetFastDeploy()) {
			instance.setFastDeploy(isFastDeploy());
		}
		if (isSetRolePermission()) {
			List srcRolePermissionList = this.getRolePermission();
			// Cloned entries are appended to the target's list, so any entries already there
			// remain.
			List destRolePermissionList = instance.getRolePermission();
			java.util.Iterator srcRolePermissionIterator = srcRolePermissionList.iterator();
			while (srcRolePermissionIterator.hasNext()) {
				RolePermissionType type = (RolePermissionType) srcRolePermissionIterator.next();
				destRolePermissionList.add(type.cloneRolePermissionType());
			}
		}
		if (isSetUnspecifiedMethodPermission()) {
			instance.setUnspecifiedMethodPermission(getUnspecifiedMethodPermission().cloneUnspecifiedMethodPermissionType());
		}
		if (isSetUnspecifiedContainerTransaction()) {
			// The transaction attribute is assigned by reference, not cloned.
			instance.setUnspecifiedContainerTransaction(getUnspecifiedContainerTransaction());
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

	// Every instance reports the same root name, whatever argument is given.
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
