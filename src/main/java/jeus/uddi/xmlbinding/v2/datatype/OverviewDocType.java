/*
 * Maps overviewDoc as zero or more description elements followed by an optional overviewURL
 * string, in that order per propOrder.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for overviewDoc complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "overviewDoc", propOrder = {"description", "overviewURL"})
public class OverviewDocType {

    // No setter exists, so entries are added through getDescription.
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    // Left null when absent, in which case no overviewURL element is written.
    protected String overviewURL;

    // Returns the live list and recreates it empty if the field was nulled.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public String getOverviewURL() {
        return overviewURL;
    }

    public void setOverviewURL(String value) {
        this.overviewURL = value;
    }

}
