/*
 * JAXB binding for the save_service request: a required authInfo element followed by one
 * businessService element per list entry, plus a required generic attribute.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_service", propOrder = {"authInfo", "businessService"})
public class SaveServiceType {

    @XmlElement(required = true)
    protected String authInfo;
    // Initialised to an empty Vector; nothing here stops it from staying empty.
    @XmlElement(required = true)
    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();
    @XmlAttribute(required = true)
    protected String generic;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Returns the live list, recreating it only when the field is null, so entries the caller adds
    // are the ones marshalled.
    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<BusinessServiceType>();
        }
        return this.businessService;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
