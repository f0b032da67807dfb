/*
 * Models a save_service request pairing an optional authInfo string with the BusinessServiceType
 * entries to save, marshalled in that order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for save_service complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_service", propOrder = {"authInfo", "businessService"})
public class SaveServiceType {

    protected String authInfo;
    @XmlElement(required = true)
    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // The returned list is the field itself, so additions land in the request. A null field is
    // first replaced with an empty Vector, so the caller never receives null.
    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<BusinessServiceType>();
        }
        return this.businessService;
    }

}
