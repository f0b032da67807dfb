/*
 * Maps a delete_service request as an optional authInfo string followed by the service key
 * strings, each key written as its own serviceKey element in list order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for delete_service complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_service", propOrder = {"authInfo", "serviceKey"})
public class DeleteServiceType {

    // When null, no authInfo element appears in the output.
    protected String authInfo;
    // Required in the binding but starts empty; keys are added through the getter, since no setter
    // exists.
    @XmlElement(required = true)
    protected List<String> serviceKey = new Vector<String>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Returns the live list and recreates it empty if the field was nulled, so the result is never
    // null.
    public List<String> getServiceKey() {
        if (serviceKey == null) {
            serviceKey = new Vector<String>();
        }
        return this.serviceKey;
    }

}
