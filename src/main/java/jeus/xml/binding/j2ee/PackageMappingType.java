/*
 * Binds one package-to-namespace pairing as a JAXB bean: a required package-type element, a
 * required namespaceURI element and an optional id attribute, written in the propOrder sequence.
 * Each value has a getter, a setter and an isSet test that is just a null check, so setting null
 * makes a value unset again. A transient JeusBinding carries extra binding data, and getRootName
 * names the document root.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "package-mappingType" , propOrder = { "packageType" , "namespaceURI" } )

public class PackageMappingType implements Serializable {
	
	@XmlElement( name = "package-type" , required = true)
	protected FullyQualifiedClassType packageType = null;
	
	// With no name given, the element name defaults to the field name, namespaceURI.
	@XmlElement( required = true)
	protected XsdAnyURIType namespaceURI = null;
	
	@XmlAttribute
	@XmlJavaTypeAdapter( CollapsedStringAdapter.class )
	@XmlID
	@XmlSchemaType( name = "ID" )
	protected java.lang.String id;
	
	public PackageMappingType() {}
	
	public FullyQualifiedClassType getPackageType() {
		return this.packageType;
	}
	
	public void setPackageType(FullyQualifiedClassType value) {
		this.packageType = value;
	}
	
	public boolean isSetPackageType() {
		return ( this.packageType != null );
	}
	
	public XsdAnyURIType getNamespaceURI() {
		return this.namespaceURI;
	}
	
	public void setNamespaceURI(XsdAnyURIType value) {
		this.namespaceURI = value;
	}
	
	public boolean isSetNamespaceURI() {
		return ( this.namespaceURI != null );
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
	
	// Marked transient so field access does not try to bind it as an element; getInfoMap and
	// getComments only pass through to it.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	// Ignores its argument and always returns the same root element name.
	public java.lang.String getRootName(String dummy) {
		return "java-wsdl-mapping";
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
