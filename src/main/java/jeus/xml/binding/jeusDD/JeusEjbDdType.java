/*
 * Holds the root of an EJB deployment descriptor bound by JAXB field access: module info, a bean
 * list, relation maps, a message destination, library references and a version attribute.
 * fillDefault walks the children and creates module info and a bean list when they are absent,
 * recording each creation in _defaultFillMap. cleanDefault later drops exactly those filled-in
 * parts and recurses into the rest. strip writes the tree as tab-indented XML text to a stream,
 * and cloneJeusEjbDdType builds a deep copy through the ObjectFactory. The remaining methods hand
 * element ids, comments and DOM creation to a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

/**
 * Field access means JAXB reads and writes the protected fields directly, so the lazy list
 * creation and the version default in the getters do not apply during binding; propOrder fixes the
 * child element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "jeus-ejb-ddType", propOrder = {
					"moduleInfo",
					"beanlist",
					"ejbRelationMap",
					"messageDestination",
					"libraryRef",
		})
public class JeusEjbDdType implements Serializable , JeusBindingInterface{

@XmlElement(name="module-info")
protected EjbModuleInfoType moduleInfo;

// Without @XmlElement, JAXB takes the field name as the element name, which matches the "beanlist"
// name that strip writes.
protected BeanlistType beanlist;

// Null until the first getEjbRelationMap call or unmarshal; null and empty are both treated as
// unset by every isSet check below.
@XmlElement(name="ejb-relation-map")
protected List<EjbRelationMapType> ejbRelationMap;

@XmlElement(name="message-destination")
protected JndiRefType messageDestination;

@XmlElement(name="library-ref")
protected List<LibraryRefType> libraryRef;

// Null means the attribute is absent; getVersion then reports "5.0", but isSetVersion,
// beginElement and cloneType only see an explicit value.
@XmlAttribute
@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
protected String version;

public JeusEjbDdType () {
}

/**
 * Gets the value of the moduleInfo property.
 * 
 */
public EjbModuleInfoType getModuleInfo() {
    return moduleInfo;
}

/**
 * Sets the value of the moduleInfo property.
 * 
 */
public void setModuleInfo(EjbModuleInfoType value) {
    this.moduleInfo = value;
}

/**
 * Returns true if property has value.
 * 
 */
public boolean isSetModuleInfo() {
	return (this.moduleInfo != null);
}


/**
 * Gets the value of the beanlist property.
 * 
 */
public BeanlistType getBeanlist() {
    return beanlist;
}

/**
 * Sets the value of the beanlist property.
 * 
 */
public void setBeanlist(BeanlistType value) {
    this.beanlist = value;
}

/**
 * Returns true if property has value.
 * 
 */
public boolean isSetBeanlist() {
	return (this.beanlist != null);
}


/**
 * Gets the value of the ejbRelationMap property.
 * 
 * <p>
 * This accessor method returns a reference to the live list,
 * not a snapshot. Therefore any modification you make to the
 * returned list will be present inside the JAXB object.
 * This is why there is not a <CODE>set</CODE> method for the ejbRelationMap property.
 * 
 * <p>
 * For example, to add a new item, do as follows:
 * <pre>
 *    getEjbRelationMap().add(newItem);
 * </pre>
 * 
 * 
 * <p>
 * Objects of the following type(s) are allowed in the list
 * {@link EjbRelationMapType }
 * 
 */
public List<EjbRelationMapType> getEjbRelationMap() {
    // Lazy creation means the getter never returns null, so callers can add directly; merely
    // calling it turns a null field into an empty list, which isSetEjbRelationMap still reports as
    // unset.
    if (ejbRelationMap == null) {
        ejbRelationMap = new ArrayList<EjbRelationMapType>();
    }
    return this.ejbRelationMap;
}

/**
 * Returns true if property has value.
 * 
 */
public boolean isSetEjbRelationMap() {
    // An empty list counts as unset, so fillDefault, cleanDefault, strip and cloneType skip it;
    // e.g. after a bare getEjbRelationMap() call nothing is written for this element.
    return ((this.ejbRelationMap!= null)&&(!this.ejbRelationMap.isEmpty()));
}

/**
 * Unset value of the ejbRelationMap property.
 * 
 */
public void unsetEjbRelationMap() {
    // Lists handed out earlier stay detached after this; changes made to them no longer reach this
    // object.
    this.ejbRelationMap = null;
}


/**
 * Gets the value of the messageDestination property.
 * 
 */
public JndiRefType getMessageDestination() {
    return messageDestination;
}

/**
 * Sets the value of the messageDestination property.
 * 
 */
public void setMessageDestination(JndiRefType value) {
    this.messageDestination = value;
}

/**
 * Returns true if property has value.
 * 
 */
public boolean isSetMessageDestination() {
	return (this.messageDestination != null);
}


/**
 * Gets the value of the libraryRef property.
 * 
 * <p>
 * This accessor method returns a reference to the live list,
 * not a snapshot. Therefore any modification you make to the
 * returned list will be present inside the JAXB object.
 * This is why there is not a <CODE>set</CODE> method for the libraryRef property.
 * 
 * <p>
 * For example, to add a new item, do as follows:
 * <pre>
 *    getLibraryRef().add(newItem);
 * </pre>
 * 
 * 
 * <p>
 * Objects of the following type(s) are allowed in the list
 * {@link LibraryRefType }
 * 
 */
public List<LibraryRefType> getLibraryRef() {
    // Same lazy creation as getEjbRelationMap, so the result is never null.
    if (libraryRef == null) {
        libraryRef = new ArrayList<LibraryRefType>();
    }
    return this.libraryRef;
}

/**
 * Returns true if property has value.
 * 
 */
public boolean isSetLibraryRef() {
    return ((this.libraryRef!= null)&&(!this.libraryRef.isEmpty()));
}

/**
 * Unset value of the libraryRef property.
 * 
 */
public void unsetLibraryRef() {
    this.libraryRef = null;
}


/**
 * Gets the value of the version property.
 * 
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public String getVersion() {
    // A missing attribute reads as "5.0" without storing it, so the field stays null and the text
    // output omits the attribute.
    if (version == null) {
        return "5.0";
    } else {
        return version;
    }
}

/**
 * Sets the value of the version property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public void setVersion(String value) {
    this.version = value;
}

/**
 * Returns true if property has value.
 * 
 */
public boolean isSetVersion() {
	return (this.version != null);
}



	// Keys are element names whose value was created by filling defaults; cleanDefault drops only
	// those. The map is copied by cloneType and kept out of the XML.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	// Each instance owns its own helper; cloneType copies its data into the clone's helper rather
	// than sharing it.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	// Shared by all instances; maps a capitalized element name to its id string, and any name not
	// listed yields null from _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("JeusEjbDd", "1");
_elementIdMap.put("ModuleInfo", "2");
_elementIdMap.put("Beanlist", "18");
_elementIdMap.put("EjbRelationMap", "250");
_elementIdMap.put("MessageDestination", "258");
_elementIdMap.put("LibraryRef", "262");
	}

	// Built once at class load by deserializing the embedded string, so a failure here stops the
	// class from loading; the getters hand the same static object to every instance.
	private static final MetadataType moduleInfoMetadata =
		(MetadataType)
		Base64.deserialize(
		"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlw"+
		"ZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jv"+
		"b2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0"+
		"YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5n"+
		"L1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEA"+
		"fgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA"+
		"1Zz67gIAAVoABXZhbHVleHABcHBwcHA=");
	private static final MetadataType beanlistMetadata =
		(MetadataType)
		Base64.deserialize(
		"rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlw"+
		"ZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jv"+
		"b2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0"+
		"YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5n"+
		"L1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEA"+
		"fgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA"+
		"1Zz67gIAAVoABXZhbHVleHABcHBwcHA=");

	public MetadataType getModuleInfoMetadata() {
		return moduleInfoMetadata ;
	}
	public MetadataType getBeanlistMetadata() {
		return beanlistMetadata ;
	}


	public void fillDefault() throws JAXBException {
	// A fresh factory per call, used only to create the children that are missing.
	jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		// A present child is filled recursively; a missing one is created, filled and stored, and
		// its key is recorded so that cleanDefault can undo exactly this.
		if (this.isSetModuleInfo()) {
			this.getModuleInfo().fillDefault();
		} else {
			jeus.xml.binding.jeusDD.EjbModuleInfoType defaultModuleInfo = objFact.createEjbModuleInfoType();
			_defaultFillMap.put("module-info",Boolean.TRUE);
			defaultModuleInfo.fillDefault();
			this.setModuleInfo(defaultModuleInfo);
		}
		if (this.isSetBeanlist()) {
			this.getBeanlist().fillDefault();
		} else {
			jeus.xml.binding.jeusDD.BeanlistType defaultBeanlist = objFact.createBeanlistType();
			_defaultFillMap.put("beanlist",Boolean.TRUE);
			defaultBeanlist.fillDefault();
			this.setBeanlist(defaultBeanlist);
		}
		// Lists and the message destination are never created here, only filled when already
		// present, so an empty list stays empty.
		if (this.isSetEjbRelationMap()) {
			java.util.List list = this.getEjbRelationMap();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.EjbRelationMapType relationMap =
					(jeus.xml.binding.jeusDD.EjbRelationMapType) iter.next();
				 relationMap.fillDefault();
			}
		}
		if (this.isSetMessageDestination()) {
			this.getMessageDestination().fillDefault();
		}
		if (this.isSetLibraryRef()) {
			java.util.List list = this.getLibraryRef();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.LibraryRefType ref =
					(jeus.xml.binding.jeusDD.LibraryRefType) iter.next();
				 ref.fillDefault();
			}
		}
	}

	// removes values filled by default
	public void cleanDefault() {
		// A marker plus a present value means the whole child is dropped rather than cleaned. The
		// marker is keyed by name, not tied to the object, so a module info set by hand after
		// fillDefault is dropped as well. Without a marker the child is kept and cleans its own
		// defaults.
		if ((_defaultFillMap.get("module-info")!= null) && this.isSetModuleInfo()) {
			this.setModuleInfo(null);
			_defaultFillMap.remove("module-info");
		} else if (this.isSetModuleInfo()) {
			this.getModuleInfo().cleanDefault();
		}
		if ((_defaultFillMap.get("beanlist")!= null) && this.isSetBeanlist()) {
			this.setBeanlist(null);
			_defaultFillMap.remove("beanlist");
		} else if (this.isSetBeanlist()) {
			this.getBeanlist().cleanDefault();
		}
		if (this.isSetEjbRelationMap()) {
			java.util.List list = this.getEjbRelationMap();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.EjbRelationMapType relationMap =
					(jeus.xml.binding.jeusDD.EjbRelationMapType) iter.next();
				relationMap.cleanDefault();
			}
		}
		// Same drop-or-clean rule as for module info, keyed on "message-destination".
		if ((_defaultFillMap.get("message-destination")!= null) && this.isSetMessageDestination()) {
			this.setMessageDestination(null);
			_defaultFillMap.remove("message-destination");
		} else if (this.isSetMessageDestination()) {
			this.getMessageDestination().cleanDefault();
		}
		if (this.isSetLibraryRef()) {
			java.util.List list = this.getLibraryRef();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.LibraryRefType ref =
					(jeus.xml.binding.jeusDD.LibraryRefType) iter.next();
				ref.cleanDefault();
			}
		}
	}
	// Writes one indented line; a null value gives a self-closing tag, and the value is printed as
	// is, with no escaping.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int inx = 0; inx < tabs ; inx++) out.print("\t");
		if (value == null) {
			out.println("<"+name+"/>");
		} else out.println("<"+name+">"+value+"</"+name+">");
	}
	// The opening tag carries only the version attribute, and only when it is explicitly set; e.g.
	// version "6.0" gives <jeus-ejb-ddType version="6.0">, while a null version gives a bare tag.
	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int inx = 0; inx < tabs ; inx++) out.print("\t");
		out.print("<"+name);
			if (this.isSetVersion()) out.print(" version=\""+this.getVersion()+"\"");
		out.println(">");
	}
	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int inx = 0; inx < tabs ; inx++) out.print("\t");
		out.println("</"+name+">");
	}
	// Overloads without a stream write to System.err; the root name defaults to the schema type
	// name, not to getRootName's value.
	public void strip() {
		strip(System.err);
	}
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	public void strip(PrintStream out) {
		strip("jeus-ejb-ddType", 0, out);
	}
	// Captures the same output in memory; toString decodes it with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("jeus-ejb-ddType", 0, out);
		out.flush();
		return bout.toString();
	}
	public void strip(String elementName, int tabs, PrintStream out) {


		// The post-increment prints the opening tag at the caller's depth and then indents every
		// child one tab deeper; endElement with tabs-1 closes at the original depth. E.g. tabs 0
		// puts the root at column 0 and the children at one tab.
		beginElement(tabs++, elementName, null, out);
		if (this.isSetModuleInfo()) {
			this.getModuleInfo().strip("module-info", tabs, out);
		}
		if (this.isSetBeanlist()) {
			this.getBeanlist().strip("beanlist", tabs, out);
		}
		// Each list entry is written as its own repeated element in list order, after the single
		// children, following propOrder.
		if (this.isSetEjbRelationMap()) {
			java.util.List list = this.getEjbRelationMap();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.EjbRelationMapType relationMap =
					(jeus.xml.binding.jeusDD.EjbRelationMapType) iter.next();
				relationMap.strip("ejb-relation-map", tabs, out);
			}
		}
		if (this.isSetMessageDestination()) {
			this.getMessageDestination().strip("message-destination", tabs, out);
		}
		if (this.isSetLibraryRef()) {
			java.util.List list = this.getLibraryRef();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.LibraryRefType ref =
					(jeus.xml.binding.jeusDD.LibraryRefType) iter.next();
				ref.strip("library-ref", tabs, out);
			}
		}
		endElement(tabs-1, elementName, null, out);
	}

	public jeus.xml.binding.jeusDD.JeusEjbDdType cloneJeusEjbDdType() throws JAXBException {
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        jeus.xml.binding.jeusDD.JeusEjbDdType instance = null;
            // An instance of exactly this class comes straight from the factory; for a subclass, a
            // factory method name is derived from the class name so the copy keeps the runtime
            // type.
            if ( this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusEjbDdType") ) {
		instance = objFact.createJeusEjbDdType();
	} else {
                // E.g. a subclass jeus.xml.binding.jeusDD.FooType gives createFooType, and
                // dropping the last four characters of the token gives createFoo. A nested
                // OuterType$InnerType splits into createOuterType and InnerType, which join as
                // createOuterInner.
                String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
                StringTokenizer stk = new StringTokenizer(methodName, "$");
                methodName = "";
                while (stk.hasMoreTokens()) {
                        String token = stk.nextToken();
                        methodName = methodName + token.substring(0, token.length()-4); // to remove Type on the last
                }
            try {
                // Any lookup or invocation failure, including a missing factory method, is
                // rethrown unchecked.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (jeus.xml.binding.jeusDD.JeusEjbDdType) createMethod.invoke(objFact);
            } catch (Exception e) { throw new RuntimeException(e); }
	}
		return cloneType(instance);
	}
	// Untyped entry point for generic callers; returns the same deep copy.
	public Object cloneType() throws JAXBException {
		return cloneJeusEjbDdType();
	}
	public jeus.xml.binding.jeusDD.JeusEjbDdType cloneType(jeus.xml.binding.jeusDD.JeusEjbDdType instance) throws JAXBException {
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		// Markers are copied first so that cleanDefault on the copy drops the same defaulted parts
		// as it would on this object.
		instance._defaultFillMap.putAll(this._defaultFillMap);
			// Only an explicit version is copied, so a copy of an object with no version keeps its
			// own "5.0" read default.
			if (this.isSetVersion()) {
				instance.setVersion(this.getVersion());
			}
			if (this.isSetModuleInfo()) {
				instance.setModuleInfo(this.getModuleInfo().cloneEjbModuleInfoType());
			}
			if (this.isSetBeanlist()) {
				instance.setBeanlist(this.getBeanlist().cloneBeanlistType());
			}
			// Copies are appended to the instance's lists, so any entries the instance already
			// held stay ahead of them.
			if (this.isSetEjbRelationMap()) {
				java.util.List srcEjbRelationMapList = this.getEjbRelationMap();
				java.util.List destEjbRelationMapList = instance.getEjbRelationMap();
				java.util.Iterator srcEjbRelationMapIterator = srcEjbRelationMapList.iterator();
				while (srcEjbRelationMapIterator.hasNext()) {
					jeus.xml.binding.jeusDD.EjbRelationMapType relationMap =
						(jeus.xml.binding.jeusDD.EjbRelationMapType) srcEjbRelationMapIterator.next();
					destEjbRelationMapList.add(relationMap.cloneEjbRelationMapType());
				}
			}
			if (this.isSetMessageDestination()) {
				instance.setMessageDestination(this.getMessageDestination().cloneJndiRefType());
			}
			if (this.isSetLibraryRef()) {
				java.util.List srcLibraryRefList = this.getLibraryRef();
				java.util.List destLibraryRefList = instance.getLibraryRef();
				java.util.Iterator srcLibraryRefIterator = srcLibraryRefList.iterator();
				while (srcLibraryRefIterator.hasNext()) {
					jeus.xml.binding.jeusDD.LibraryRefType ref =
						(jeus.xml.binding.jeusDD.LibraryRefType) srcLibraryRefIterator.next();
					destLibraryRefList.add(ref.cloneLibraryRefType());
				}
			}
			// Copies this object's binding data into the helper the instance already owns.
			this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	// Returns null for any name not in the static map.
	protected String _getElementId(String elementName) { 
		return (String)_elementIdMap.get(elementName); 
	}
// The parameter is ignored; the result is always the descriptor's root element name.
public String getRootName(String dummy) {
	return "jeus-ejb-dd";
}
public HashMap getInfoMap() {
	return this.__jeusBinding.getInfoMap();
}
public ArrayList getComments() {
	return this.__jeusBinding.getComments();
}
public JeusBinding getJeusBinding() {
	return this.__jeusBinding;
}
public String getElementId(String elementName) {
	return this._getElementId(JavaNamer.convert(elementName, true));
}
// Delegates to the helper, passing this object along with the document, tag name and map.
public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
	return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
}
}
