/*
 * Holds the repeated serviceInfo elements of serviceInfos in a list that JAXB populates and
 * marshals in order.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serviceInfos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceInfos", propOrder = {"serviceInfo"})
public class ServiceInfosType {

    protected List<ServiceInfoType> serviceInfo = new Vector<ServiceInfoType>();

    // Returns the live list and swaps a null field for an empty Vector, so the result is never
    // null.
    public List<ServiceInfoType> getServiceInfo() {
        if (serviceInfo == null) {
            serviceInfo = new Vector<ServiceInfoType>();
        }
        return this.serviceInfo;
    }

}
