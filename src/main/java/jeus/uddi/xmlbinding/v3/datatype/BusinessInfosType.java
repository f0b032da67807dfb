/*
 * Holds the repeated businessInfo elements of businessInfos in a list that JAXB fills and marshals
 * in order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for businessInfos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessInfos", propOrder = {"businessInfo"})
public class BusinessInfosType {

    // Required in the binding; an empty list still produces no businessInfo elements.
    @XmlElement(required = true)
    protected List<BusinessInfoType> businessInfo = new Vector<BusinessInfoType>();

    // Returns the backing list for direct edits and recreates it empty if it was nulled.
    public List<BusinessInfoType> getBusinessInfo() {
        if (businessInfo == null) {
            businessInfo = new Vector<BusinessInfoType>();
        }
        return this.businessInfo;
    }

}
