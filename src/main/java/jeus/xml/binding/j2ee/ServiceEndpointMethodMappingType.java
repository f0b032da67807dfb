/*
 * Maps the service-endpoint-method-mappingType XML complex type onto a field-bound JAXB bean. It
 * pairs a Java method name with a WSDL operation and adds an optional wrapped-element marker and a
 * list of parameter-part mappings, emitted in that order. Single properties use plain getters,
 * setters and null checks. The mapping list is created on first get and nulled by its unset
 * method. A private JeusBinding kept out of the XML supplies the info map and comment list, and
 * getRootName answers java-wsdl-mapping.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for service-endpoint-method-mappingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-endpoint-method-mappingType", propOrder = {"javaMethodName", "wsdlOperation", "wrappedElement", "methodParamPartsMapping"})
public class ServiceEndpointMethodMappingType implements Serializable {

    // Required in the binding, though setJavaMethodName stores null without checking.
    @XmlElement(name = "java-method-name", required = true)
    protected String javaMethodName;
    @XmlElement(name = "wsdl-operation", required = true)
    protected String wsdlOperation;
    // Within this class only its null-ness is tested, so its presence is what counts.
    @XmlElement(name = "wrapped-element")
    protected EmptyType wrappedElement;
    // Order in this list is the order in which the mapping elements are unmarshalled and
    // marshalled.
    @XmlElement(name = "method-param-parts-mapping")
    protected List<MethodParamPartsMappingType> methodParamPartsMapping;
    // Whitespace-collapsed on unmarshal; @XmlID turns it into this object's XML identifier.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public String getJavaMethodName() {
        return javaMethodName;
    }

    public void setJavaMethodName(String value) {
        this.javaMethodName = value;
    }

    public boolean isSetJavaMethodName() {
        return (this.javaMethodName!= null);
    }

    public String getWsdlOperation() {
        return wsdlOperation;
    }

    public void setWsdlOperation(String value) {
        this.wsdlOperation = value;
    }

    public boolean isSetWsdlOperation() {
        return (this.wsdlOperation!= null);
    }

    public EmptyType getWrappedElement() {
        return wrappedElement;
    }

    public void setWrappedElement(EmptyType value) {
        this.wrappedElement = value;
    }

    public boolean isSetWrappedElement() {
        return (this.wrappedElement!= null);
    }

    /**
     * The live list of the methodParamPartsMapping property; null reads as a new empty list.
     */
    public List<MethodParamPartsMappingType> getMethodParamPartsMapping() {
        if (methodParamPartsMapping == null) {
            methodParamPartsMapping = new ArrayList<MethodParamPartsMappingType>();
        }
        return this.methodParamPartsMapping;
    }

    public boolean isSetMethodParamPartsMapping() {
        // Counts an empty list as unset, so merely calling the getter never makes this true.
        return ((this.methodParamPartsMapping!= null)&&(!this.methodParamPartsMapping.isEmpty()));
    }

    public void unsetMethodParamPartsMapping() {
        // Detaches the current list; later calls to the getter build a fresh empty one.
        this.methodParamPartsMapping = null;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Shared by all instances because it is static; names without an entry give null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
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

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
