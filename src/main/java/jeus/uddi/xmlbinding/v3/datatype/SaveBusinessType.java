/*
 * Models a save_business request: an optional authInfo and the BusinessEntityType entries to
 * store, with authInfo written first as propOrder sets.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for save_business complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_business", propOrder = {"authInfo", "businessEntity"})
public class SaveBusinessType {

    protected String authInfo;
    // The list is required in the mapping, so at least one entity is expected, and it starts as an
    // empty Vector. Callers add entities through getBusinessEntity, since no setter replaces the
    // list.
    @XmlElement(required = true)
    protected List<BusinessEntityType> businessEntity = new Vector<BusinessEntityType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public List<BusinessEntityType> getBusinessEntity() {
        if (businessEntity == null) {
            businessEntity = new Vector<BusinessEntityType>();
        }
        return this.businessEntity;
    }

}
