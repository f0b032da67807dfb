/*
 * Binds tModelInstanceInfo: any description elements, then an optional instanceDetails block, with
 * a required tModelKey attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelInstanceInfo", propOrder = {"description", "instanceDetails"})
public class TModelInstanceInfoType {
    
    // Starts as an empty Vector; the getter replaces it only if it has been set to null.
    protected List<DescriptionType> description = new Vector<>();;
    // Holds an InstanceDetailsType whose mixed content list carries overviewDoc, instanceParms and
    // description entries; a null value means the element is omitted.
    protected InstanceDetailsType instanceDetails;
    @XmlAttribute(required = true)
    protected String tModelKey;

    
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<>();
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
