/*
 * Binds a persistence-context reference as a JAXB bean: descriptions, a required reference name,
 * an optional unit name and context type, persistence properties, a mapped name, injection targets
 * and an optional id attribute. JAXB fills and writes the fields directly in propOrder sequence,
 * and callers read and change them through the accessors. Single values follow a set, get and
 * isSet pattern where null means absent. Repeating values are lists created lazily and edited in
 * place. A transient JeusBinding holds extra binding data, and getRootName reports the fixed
 * document root.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * propOrder fixes the order of child elements on output; a new field must be added here under its
 * field name or the JAXB context rejects the class.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "persistence-context-refType" , propOrder = { "description" , "persistenceContextRefName" , "persistenceUnitName" , "persistenceContextType" , "persistenceProperty" , "mappedName" , "injectionTarget" } )

public class PersistenceContextRefType implements Serializable {
	
	@XmlElement( name = "description")
	protected List<DescriptionType> description;
	
	@XmlElement( name = "persistence-context-ref-name" , required = true)
	protected JndiNameType persistenceContextRefName = null;
	
	// This String is the package's own type, not java.lang.String, which is written out in full
	// elsewhere in the class.
	@XmlElement( name = "persistence-unit-name")
	protected String persistenceUnitName = null;
	
	@XmlElement( name = "persistence-context-type")
	protected PersistenceContextTypeType persistenceContextType = null;
	
	@XmlElement( name = "persistence-property")
	protected List<PropertyType> persistenceProperty;
	
	@XmlElement( name = "mapped-name")
	protected XsdStringType mappedName = null;
	
	@XmlElement( name = "injection-target")
	protected List<InjectionTargetType> injectionTarget;
	
	// Only one XmlID per class is allowed; its value must be unique in the document, and on
	// reading, the adapter trims and collapses runs of whitespace.
	@XmlAttribute
	@XmlJavaTypeAdapter( CollapsedStringAdapter.class )
	@XmlID
	@XmlSchemaType( name = "ID" )
	protected java.lang.String id;
	
	public PersistenceContextRefType() {}
	
	// Creates the list on first use and hands back the same instance afterwards, so callers add
	// descriptions to the returned list; there is no setter.
	public List<DescriptionType> getDescription() {
		if (this.description == null) {
			this.description = new ArrayList<DescriptionType>();
		}
		return this.description;
	}
	
	// False both when the list was never created and when it exists but is empty.
	public boolean isSetDescription() {
		return ( ( this.description != null ) &&  ( !this.description.isEmpty() ) );
	}
	
	public void unsetDescription() {
		this.description = null;
	}
	
	public JndiNameType getPersistenceContextRefName() {
		return this.persistenceContextRefName;
	}
	
	public void setPersistenceContextRefName(JndiNameType value) {
		this.persistenceContextRefName = value;
	}
	
	public boolean isSetPersistenceContextRefName() {
		return ( this.persistenceContextRefName != null );
	}
	
	public String getPersistenceUnitName() {
		return this.persistenceUnitName;
	}
	
	public void setPersistenceUnitName(String value) {
		this.persistenceUnitName = value;
	}
	
	public boolean isSetPersistenceUnitName() {
		return ( this.persistenceUnitName != null );
	}
	
	public PersistenceContextTypeType getPersistenceContextType() {
		return this.persistenceContextType;
	}
	
	public void setPersistenceContextType(PersistenceContextTypeType value) {
		this.persistenceContextType = value;
	}
	
	public boolean isSetPersistenceContextType() {
		return ( this.persistenceContextType != null );
	}
	
	// Same lazy pattern as getDescription: the first call installs an empty list, and later calls
	// return it for in-place edits.
	public List<PropertyType> getPersistenceProperty() {
		if (this.persistenceProperty == null) {
			this.persistenceProperty =  new ArrayList<PropertyType>();
		}
		return this.persistenceProperty;
	}
	
	public boolean isSetPersistenceProperty() {
		return ( ( this.persistenceProperty != null ) && ( !this.persistenceProperty.isEmpty() ) );
	}
	
	// After this the list is gone; a later getPersistenceProperty creates a new empty one.
	public void unsetPersistenceProperty() {
		this.persistenceProperty = null;
	}
	
	public XsdStringType getMappedName() {
		return this.mappedName;
	}
	
	public void setMappedName(XsdStringType value) {
		this.mappedName = value;
	}
	
	public boolean isSetMappedName() {
		return ( this.mappedName != null );
	}
	
	public List<InjectionTargetType> getInjectionTarget() {
		if (this.injectionTarget == null) {
			this.injectionTarget =  new ArrayList<InjectionTargetType>();
		}
		return this.injectionTarget;
	}
	
	public boolean isSetInjectionTarget() {
		return ( ( this.injectionTarget != null ) && ( !this.injectionTarget.isEmpty() ) );
	}
	
	public void unsetInjectionTarget() {
		this.injectionTarget = null;
	}
	
	public java.lang.String getId() {
		return this.id;
	}
	
	public void setId(java.lang.String value) {
		this.id = value;
	}
	
	public boolean isSetId() {
		return ( this.id != null );
	} 
	
	private static HashMap _elementIdMap = new HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	public java.lang.String getRootName(String dummy) {
		return "ejb-jar";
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
	
}
