/*
 * Binds the wsdl-message-mappingType complex type by field: three required child elements and an
 * optional soap-header element, written in the propOrder sequence, plus an optional id attribute.
 * Each property has a getter, a setter and an isSet check that is true only when the field is
 * non-null. The remaining methods hand out a per-instance JeusBinding helper or look up a static
 * element-ID map.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for wsdl-message-mappingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsdl-message-mappingType", propOrder = {"wsdlMessage", "wsdlMessagePartName", "parameterMode", "soapHeader"})
public class WsdlMessageMappingType implements Serializable {

    // Required in the schema; when the element is absent the field stays null and isSetWsdlMessage
    // returns false.
    @XmlElement(name = "wsdl-message", required = true)
    protected WsdlMessageType wsdlMessage;
    @XmlElement(name = "wsdl-message-part-name", required = true)
    protected String wsdlMessagePartName;
    @XmlElement(name = "parameter-mode", required = true)
    protected ParameterModeType parameterMode;
    // Optional; a null field means the element is absent, which isSetSoapHeader reports.
    @XmlElement(name = "soap-header")
    protected EmptyType soapHeader;
    // Whitespace in the attribute is collapsed when read, and as an XML ID the value must be
    // unique within one document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public WsdlMessageType getWsdlMessage() {
        return wsdlMessage;
    }

    public void setWsdlMessage(WsdlMessageType value) {
        this.wsdlMessage = value;
    }

    public boolean isSetWsdlMessage() {
        return (this.wsdlMessage!= null);
    }

    public String getWsdlMessagePartName() {
        return wsdlMessagePartName;
    }

    public void setWsdlMessagePartName(String value) {
        this.wsdlMessagePartName = value;
    }

    public boolean isSetWsdlMessagePartName() {
        return (this.wsdlMessagePartName!= null);
    }

    public ParameterModeType getParameterMode() {
        return parameterMode;
    }

    public void setParameterMode(ParameterModeType value) {
        this.parameterMode = value;
    }

    public boolean isSetParameterMode() {
        return (this.parameterMode!= null);
    }

    public EmptyType getSoapHeader() {
        return soapHeader;
    }

    public void setSoapHeader(EmptyType value) {
        this.soapHeader = value;
    }

    public boolean isSetSoapHeader() {
        return (this.soapHeader!= null);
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

    // Shared by all instances and given no entries here, so _getElementId returns null for every
    // name.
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

    // Kept out of the XML and created with each instance, so getInfoMap, getComments and
    // getJeusBinding never see a null helper.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
