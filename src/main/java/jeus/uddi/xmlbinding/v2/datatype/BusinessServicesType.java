/*
 * Wraps the repeated businessService elements in a list, which JAXB populates on read and writes
 * in list order.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for businessServices complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessServices", propOrder = {"businessService"})
public class BusinessServicesType {

    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();

    // Gives the live list, not a copy, for callers to add services to; a null field is first
    // replaced by an empty Vector.
    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<BusinessServiceType>();
        }
        return this.businessService;
    }

}
