/*
 * Binds one handler entry of a port component as a JAXB bean: optional descriptions, display names
 * and icons, a required handler name and class, and optional init parameters, SOAP headers and
 * SOAP roles, plus an id attribute. JAXB reads and writes the fields in propOrder sequence, while
 * callers use the accessors. The six repeating elements are lists built on the first get and
 * edited in place. The two single values use set, get and a null-check isSet. A transient
 * JeusBinding carries extra binding data, and getRootName gives the fixed root element name.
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
 * Every non-static field not marked transient is bound here, and propOrder must list each bound
 * element by field name; the static map is skipped because JAXB ignores static fields.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "port-component_handlerType" , propOrder = { "description" , "displayName" , "icon" , "handlerName" , "handlerClass" , "initParam" , "soapHeader" , "soapRole" } )

public class PortComponentHandlerType implements Serializable {
	
	@XmlElement( name = "description")
	protected List<DescriptionType> description;
	
	@XmlElement( name = "display-name")
	protected List<DisplayNameType> displayName;
	
	@XmlElement( name = "icon")
	protected List<IconType> icon;
	
	// String here resolves to the package's own String type, as it does in the getter and setter,
	// while id uses java.lang.String explicitly.
	@XmlElement( name = "handler-name" , required = true)
	protected String handlerName = null;
	
	@XmlElement( name = "handler-class" , required = true)
	protected FullyQualifiedClassType handlerClass = null;
	
	@XmlElement( name = "init-param")
	protected List<ParamValueType> initParam;
	
	@XmlElement( name = "soap-header")
	protected List<XsdQNameType> soapHeader;
	
	// Each role is held as the package String type, not as java.lang.String.
	@XmlElement( name = "soap-role")
	protected List<String> soapRole;
	
	@XmlAttribute
	@XmlJavaTypeAdapter( CollapsedStringAdapter.class )
	@XmlID
	@XmlSchemaType( name = "ID" )
	protected java.lang.String id;
	
	public PortComponentHandlerType() {}
	
	// The first call creates the list, and the same list is then returned, so a caller adds
	// entries with getDescription().add and removes them the same way.
	public List<DescriptionType> getDescription() {
		if (this.description == null) {
			this.description = new ArrayList<DescriptionType>();
		}
		return this.description;
	}
	
	// Empty counts as not set: a list created by a get but never filled still gives false.
	public boolean isSetDescription() {
		return ( ( this.description != null ) &&  ( !this.description.isEmpty() ) );
	}
	
	// Resets to null; the next getDescription builds a new empty list, so references to the old
	// list no longer affect the object.
	public void unsetDescription() {
		this.description = null;
	}
	
	public List<DisplayNameType> getDisplayName() {
		if (this.displayName == null) {
			this.displayName = new ArrayList<DisplayNameType>();
		}
		return this.displayName;
	}
	
	public boolean isSetDisplayName() {
		return ( ( this.displayName != null ) &&  ( !this.displayName.isEmpty() ) );
	}
	
	public void unsetDisplayName() {
		this.displayName = null;
	}
	
	public List<IconType> getIcon() {
		if (this.icon == null) {
			this.icon = new ArrayList<IconType>();
		}
		return this.icon;
	}
	
	public boolean isSetIcon() {
		return ( ( this.icon != null ) &&  ( !this.icon.isEmpty() ) );
	}
	
	public void unsetIcon() {
		this.icon = null;
	}
	
	public String getHandlerName() {
		return this.handlerName;
	}
	
	public void setHandlerName(String value) {
		this.handlerName = value;
	}
	
	public boolean isSetHandlerName() {
		return ( this.handlerName != null );
	}
	
	public FullyQualifiedClassType getHandlerClass() {
		return this.handlerClass;
	}
	
	public void setHandlerClass(FullyQualifiedClassType value) {
		this.handlerClass = value;
	}
	
	public boolean isSetHandlerClass() {
		return ( this.handlerClass != null );
	}
	
	public List<ParamValueType> getInitParam() {
		if (this.initParam == null) {
			this.initParam =  new ArrayList<ParamValueType>();
		}
		return this.initParam;
	}
	
	public boolean isSetInitParam() {
		return ( ( this.initParam != null ) && ( !this.initParam.isEmpty() ) );
	}
	
	public void unsetInitParam() {
		this.initParam = null;
	}
	
	public List<XsdQNameType> getSoapHeader() {
		if (this.soapHeader == null) {
			this.soapHeader =  new ArrayList<XsdQNameType>();
		}
		return this.soapHeader;
	}
	
	public boolean isSetSoapHeader() {
		return ( ( this.soapHeader != null ) && ( !this.soapHeader.isEmpty() ) );
	}
	
	public void unsetSoapHeader() {
		this.soapHeader = null;
	}
	
	public List<String> getSoapRole() {
		if (this.soapRole == null) {
			this.soapRole =  new ArrayList<String>();
		}
		return this.soapRole;
	}
	
	public boolean isSetSoapRole() {
		return ( ( this.soapRole != null ) && ( !this.soapRole.isEmpty() ) );
	}
	
	public void unsetSoapRole() {
		this.soapRole = null;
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
	
	// Static, so all instances share one map; a lookup by a name with no entry returns null.
	private static HashMap _elementIdMap = new HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	public java.lang.String getRootName(String dummy) {
		return "webservices";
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
