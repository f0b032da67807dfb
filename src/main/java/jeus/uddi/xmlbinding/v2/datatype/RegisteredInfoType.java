/*
 * JAXB binding for the registeredInfo response. It is written as a businessInfos element, then a
 * tModelInfos element, as propOrder sets, with required generic and operator attributes and an
 * optional truncated attribute. Child objects are held by reference and replaced through their
 * setters.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registeredInfo", propOrder = {"businessInfos", "tModelInfos"})
public class RegisteredInfoType {

    // The getter returns this stored object itself, so changes made to it show up when marshalled.
    @XmlElement(required = true)
    protected BusinessInfosType businessInfos;
    @XmlElement(required = true)
    protected TModelInfosType tModelInfos;
    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    // CollapsedStringAdapter trims leading and trailing whitespace and folds inner runs into one
    // space when reading, so an attribute value of "  true " arrives as "true".
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    public BusinessInfosType getBusinessInfos() {
        return businessInfos;
    }

    public void setBusinessInfos(BusinessInfosType value) {
        this.businessInfos = value;
    }

    public TModelInfosType getTModelInfos() {
        return tModelInfos;
    }

    public void setTModelInfos(TModelInfosType value) {
        this.tModelInfos = value;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getTruncated() {
        return truncated;
    }

    public void setTruncated(String value) {
        this.truncated = value;
    }

}
