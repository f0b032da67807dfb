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

/**
 * The application-exceptionType declares an application exception that is reported by enterprise bean methods to their clients.
 * 
 *         An application exception type must be declared in the
 *         deployment descriptor for any exception type (except for
 *         java.lang.RuntimeException, java.lang.Error, java.rmi.RemoteException,
 *         and their subclasses) that is thrown by the business methods of
 *         an enterprise bean, or that can be thrown by the ejbCreate,
 *         ejbRemove, ejbActivate, ejbPassivate, or ejbTimeout method for message-driven beans 
 *         if the exception type requires deployment descriptor declaration.
 * 
 *       
 * 
 * 
 * <p>Java class for application-exceptionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="application-exceptionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="exception-class" type="{http://java.sun.com/xml/ns/javaee}fully-qualified-classType"/>
 *         &lt;element name="rollback" type="{http://java.sun.com/xml/ns/javaee}true-falseType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "application-exceptionType", propOrder = {"exceptionClass", "rollback"})
@SuppressWarnings({"all"})
public class ApplicationExceptionType implements Serializable {

    // exception-class is required by the schema, while rollback below is optional. The field stays
    // null until set or unmarshalled.
    @XmlElement(name = "exception-class", required = true)
    protected FullyQualifiedClassType exceptionClass;
    // Null when the rollback element is absent. isSetRollback() tells an absent rollback apart
    // from a present one.
    protected TrueFalseType rollback;
    /**
     * 
     *         The id attribute is an optional attribute defined to allow
     *         the specification of the unique id of an XML element.
     *       
     * 
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the exceptionClass property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public FullyQualifiedClassType getExceptionClass() {
        return exceptionClass;
    }

    /**
     * Sets the value of the exceptionClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public void setExceptionClass(FullyQualifiedClassType value) {
        this.exceptionClass = value;
    }

    /**
     * Returns true if exceptionClass is set.
     * 
     */
    public boolean isSetExceptionClass() {
        // Only null reads as unset; the required rule of the schema is not checked.
        return (this.exceptionClass != null);
    }

    /**
     * Gets the value of the rollback property.
     * 
     * @return
     *     possible object is
     *     {@link TrueFalseType }
     *     
     */
    public TrueFalseType getRollback() {
        return rollback;
    }

    /**
     * Sets the value of the rollback property.
     * 
     * @param value
     *     allowed object is
     *     {@link TrueFalseType }
     *     
     */
    public void setRollback(TrueFalseType value) {
        this.rollback = value;
    }

    /**
     * Returns true if rollback is set.
     * 
     */
    public boolean isSetRollback() {
        return (this.rollback != null);
    }

    /**
     * Gets the value of the id property.
     * 
     * 
     */
    public java.lang.String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * 
     */
    public void setId(java.lang.String value) {
        this.id = value;
    }

    /**
     * Returns true if id is set.
     * 
     */
    public boolean isSetId() {
        // Only null is unset; an empty id string counts as set.
        return (this.id != null);
    }

    // One static map for every instance, never serialized with an object. Lookups of unknown names
    // return null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    public java.lang.String getRootName(String dummy) {
        // The root is always ejb-jar, whatever argument is given.
        return "ejb-jar";
    }

    // @XmlTransient keeps this per-instance helper out of the marshalled and unmarshalled XML.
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
