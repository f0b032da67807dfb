package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for xsdQNameType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="xsdQNameType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>QName">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xsdQNameType", propOrder = {
    "value"
})
@XmlSeeAlso({
    // A JAXBContext built from this class also learns WsdlMessageType through this list.
    WsdlMessageType.class
})
public class XsdQNameType implements java.io.Serializable {
	// The element text is a prefixed name. On unmarshal, its prefix is resolved against the
	// namespace declarations in scope.
	@XmlValue
    protected javax.xml.namespace.QName value;
	// Whitespace in the attribute is collapsed on unmarshal. As an XML ID, the value must be
	// unique within one document.
	@XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

	/**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is 
     *     {@link javax.xml.namespace.QName}
     */
    public javax.xml.namespace.QName getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is 
     *     {@link javax.xml.namespace.QName}
     */
    public void setValue(javax.xml.namespace.QName value) {
        this.value = value;
    }

    // Null means the element had no content or no value was set.
    public boolean isSetValue() {
        return (this.value!= null);
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is 
     *     {@link java.lang.String}
     */
    public java.lang.String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is 
     *     {@link java.lang.String}
     */
    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // This map is never filled, so _getElementId always returns null for this type.
    private static HashMap _elementIdMap;
    static {
        _elementIdMap = new HashMap();
    }

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "application-client";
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

    // This field is kept out of the XML. It is created in the constructor, so the delegating
    // getters always have a helper to use.
    @XmlTransient
    private JeusBinding __jeusBinding;

	public XsdQNameType() {
        __jeusBinding = new JeusBinding();
    }
}
