/*
 * Binds serviceList: an optional listDescription, a serviceInfos block and an optional truncated
 * attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceList", propOrder = {"listDescription", "serviceInfos"})
public class ServiceListType {
    
	// Both child fields start null and are written only when set; listDescription comes before
	// serviceInfos because of propOrder.
	protected ListDescriptionType listDescription;
    protected ServiceInfosType serviceInfos;
    @XmlAttribute
    protected Boolean truncated;

    
    public ListDescriptionType getListDescription() {
        return listDescription;
    }

    
    public void setListDescription(ListDescriptionType value) {
        this.listDescription = value;
    }

    
    public ServiceInfosType getServiceInfos() {
        return serviceInfos;
    }

    
    public void setServiceInfos(ServiceInfosType value) {
        this.serviceInfos = value;
    }

    
    // Gives back the raw Boolean, so an absent attribute reads as null and must not be unboxed
    // without a check.
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
