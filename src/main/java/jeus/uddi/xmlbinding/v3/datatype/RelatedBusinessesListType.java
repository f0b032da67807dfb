/*
 * Binds relatedBusinessesList: an optional listDescription, a required businessKey element, a
 * relatedBusinessInfos block and an optional truncated attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes listDescription first, then businessKey, then relatedBusinessInfos; the
 * truncated attribute sits outside this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relatedBusinessesList", propOrder = {"listDescription", "businessKey", "relatedBusinessInfos"})
public class RelatedBusinessesListType {
    protected ListDescriptionType listDescription;
    // Marked required in the binding, yet it is a plain String with no default, so a new object
    // holds null here until setBusinessKey is called.
    @XmlElement(required = true)
    protected String businessKey;
    protected RelatedBusinessInfosType relatedBusinessInfos;
    // Being a Boolean, truncated has three states, true, false and null for an absent attribute,
    // and isTruncated returns that value unchanged.
    @XmlAttribute
    protected Boolean truncated;

    
    public ListDescriptionType getListDescription() {
        return listDescription;
    }

    
    public void setListDescription(ListDescriptionType value) {
        this.listDescription = value;
    }

    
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

    
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
