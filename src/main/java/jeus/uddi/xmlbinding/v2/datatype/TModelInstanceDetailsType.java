/*
 * Wraps the repeated tModelInstanceInfo elements of tModelInstanceDetails in a list that JAXB
 * fills on read and writes in order.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tModelInstanceDetails complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelInstanceDetails", propOrder = {"tModelInstanceInfo"})
public class TModelInstanceDetailsType {

    protected List<TModelInstanceInfoType> tModelInstanceInfo = new Vector<TModelInstanceInfoType>();

    // Returns the live list for callers to add to, and replaces a null field with an empty Vector
    // before returning it.
    public List<TModelInstanceInfoType> getTModelInstanceInfo() {
        if (tModelInstanceInfo == null) {
            tModelInstanceInfo = new Vector<TModelInstanceInfoType>();
        }
        return this.tModelInstanceInfo;
    }

}
