/*
 * Holds the JAXB-bound form of a business list result: an optional list description and a business
 * info container as child elements in that fixed order, plus an optional truncated flag carried as
 * an XML attribute. Fields are bound directly, so the accessors are plain reads and writes for
 * Java callers.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessList", propOrder = {
        "listDescription",
        "businessInfos"
})
public class BusinessListType {

    protected ListDescriptionType listDescription;
    protected BusinessInfosType businessInfos;
    // A null value leaves the attribute out when marshalled, and using Boolean rather than boolean
    // keeps "absent" distinct from false.
    @XmlAttribute
    protected Boolean truncated;

    public ListDescriptionType getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescriptionType value) {
        this.listDescription = value;
    }

    public BusinessInfosType getBusinessInfos() {
        return businessInfos;
    }

    public void setBusinessInfos(BusinessInfosType value) {
        this.businessInfos = value;
    }

    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }
}
