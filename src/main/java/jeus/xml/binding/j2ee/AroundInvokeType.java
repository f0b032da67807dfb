package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

/**
 * The aroundInvokeType specifies a method on the class to be called by around invoke method.
 * 
 *       
 * 
 * 
 * <p>Java class for around-invokeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="around-invokeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="class" type="{http://java.sun.com/xml/ns/javaee}fully-qualified-classType" minOccurs="0"/>
 *         &lt;element name="method-name" type="{http://java.sun.com/xml/ns/javaee}java-identifierType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "around-invokeType", propOrder = {"clazz", "methodName"})
@SuppressWarnings({"all"})
public class AroundInvokeType implements Serializable {

    // The field is named clazz because class is a Java keyword; the XML element name stays
    // "class". The element is optional, so the field may be null.
    @XmlElement(name = "class")
    protected FullyQualifiedClassType clazz;
    // Required by the schema, and propOrder writes it after class. The field is null until set or
    // unmarshalled.
    @XmlElement(name = "method-name", required = true)
    protected JavaIdentifierType methodName;

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public FullyQualifiedClassType getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public void setClazz(FullyQualifiedClassType value) {
        this.clazz = value;
    }

    /**
     * Returns true if clazz is set.
     * 
     */
    public boolean isSetClazz() {
        // Null means the class element is absent.
        return (this.clazz != null);
    }

    /**
     * Gets the value of the methodName property.
     * 
     * @return
     *     possible object is
     *     {@link JavaIdentifierType }
     *     
     */
    public JavaIdentifierType getMethodName() {
        return methodName;
    }

    /**
     * Sets the value of the methodName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JavaIdentifierType }
     *     
     */
    public void setMethodName(JavaIdentifierType value) {
        this.methodName = value;
    }

    /**
     * Returns true if methodName is set.
     * 
     */
    public boolean isSetMethodName() {
        // Only null reads as unset; the required rule is not checked.
        return (this.methodName != null);
    }

    // One static map shared by all instances and never serialized with them. Unknown names give
    // null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    public java.lang.String getRootName(String dummy) {
        // The root is always ejb-jar; the argument is ignored.
        return "ejb-jar";
    }

    // @XmlTransient keeps this helper out of the XML. This type has no id attribute.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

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
