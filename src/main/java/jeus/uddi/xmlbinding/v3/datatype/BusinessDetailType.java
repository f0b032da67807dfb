/*
 * Binds businessDetail as any number of businessEntity elements and an optional Boolean truncated
 * attribute, which isTruncated returns as null when absent.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessDetail", propOrder = {
    "businessEntity"
})
public class BusinessDetailType {

    // Starts empty and is filled only through getBusinessEntity, which also restores a null field
    // to an empty Vector.
    protected List<BusinessEntityType> businessEntity = new Vector<BusinessEntityType>();
    @XmlAttribute
    protected Boolean truncated;

    public List<BusinessEntityType> getBusinessEntity() {
        if (businessEntity == null) {
            businessEntity = new Vector<BusinessEntityType>();
        }
        return this.businessEntity;
    }

    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
