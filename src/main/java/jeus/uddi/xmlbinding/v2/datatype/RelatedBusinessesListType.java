/*
 * JAXB binding for the relatedBusinessesList response. It holds a businessKey element followed by
 * a relatedBusinessInfos element, as propOrder fixes, plus required generic and operator
 * attributes and an optional truncated attribute. Each field has a plain getter and setter with no
 * checks.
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
@XmlType(name = "relatedBusinessesList", propOrder = {"businessKey", "relatedBusinessInfos"})
public class RelatedBusinessesListType {

    // First child element on the wire, since propOrder lists it first.
    @XmlElement(required = true)
    protected String businessKey;
    @XmlElement(required = true)
    protected RelatedBusinessInfosType relatedBusinessInfos;
    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    // Whitespace in this attribute is collapsed on unmarshal only; a value set in code is written
    // unchanged.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public RelatedBusinessInfosType getRelatedBusinessInfos() {
        return relatedBusinessInfos;
    }

    public void setRelatedBusinessInfos(RelatedBusinessInfosType value) {
        this.relatedBusinessInfos = value;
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

    // Returns null when the attribute was absent, since the field has no default.
    public String getTruncated() {
        return truncated;
    }

    public void setTruncated(String value) {
        this.truncated = value;
    }

}
