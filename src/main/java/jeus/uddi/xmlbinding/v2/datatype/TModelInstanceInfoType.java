/*
 * Binds tModelInstanceInfo as description elements, then an optional instanceDetails element in
 * the order propOrder fixes, plus a required tModelKey attribute.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelInstanceInfo", propOrder = {
    "description",
    "instanceDetails"
})
public class TModelInstanceInfoType {

    // Has no annotation but is still bound as child elements because access is by field; starts
    // empty and is filled through getDescription.
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    protected InstanceDetailsType instanceDetails;
    @XmlAttribute(required = true)
    protected String tModelKey;

    // Swaps a null field for an empty Vector before returning it, so callers can add without a
    // null check.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public InstanceDetailsType getInstanceDetails() {
        return instanceDetails;
    }

    public void setInstanceDetails(InstanceDetailsType value) {
        this.instanceDetails = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
