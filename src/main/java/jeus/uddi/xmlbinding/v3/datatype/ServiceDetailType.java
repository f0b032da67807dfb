/*
 * Binds serviceDetail as a list of businessService elements plus an optional truncated flag.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceDetail", propOrder = {"businessService"})
public class ServiceDetailType {

    // Starts as an empty Vector; its synchronized methods guard single calls only, so iterating
    // while another thread adds still needs outside locking.
    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();
    @XmlAttribute
    protected Boolean truncated;

    
    // Returns the field itself, so adding services to this list is how they reach the marshalled
    // output.
    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<>();
        }
        return this.businessService;
    }

    
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
