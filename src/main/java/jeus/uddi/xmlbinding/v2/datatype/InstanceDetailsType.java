/*
 * Maps instanceDetails as any number of descriptions, then an optional overviewDoc, then an
 * optional instanceParms string, in that order per propOrder.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for instanceDetails complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "instanceDetails", propOrder = {"description", "overviewDoc", "instanceParms"})
public class InstanceDetailsType {

    // The list starts empty and is reached only through its getter, since no setter exists.
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    // A null value makes JAXB leave the overviewDoc element out when marshalling.
    protected OverviewDocType overviewDoc;
    // Stays null unless set or unmarshalled, in which case no instanceParms element is written.
    protected String instanceParms;

    // Returns the live list, replacing a null field with an empty Vector first.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public OverviewDocType getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDocType value) {
        this.overviewDoc = value;
    }

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String value) {
        this.instanceParms = value;
    }

}
