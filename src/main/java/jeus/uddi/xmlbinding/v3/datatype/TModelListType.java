/*
 * Binds tModelList: an optional listDescription, a tModelInfos block and an optional truncated
 * attribute, laid out like ServiceListType but for tModel entries.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelList", propOrder = {"listDescription", "tModelInfos"})
public class TModelListType {
    
	// Both child fields start null and are marshalled only once set; propOrder writes
	// listDescription first.
	protected ListDescriptionType listDescription;
    protected TModelInfosType tModelInfos;
    @XmlAttribute
    protected Boolean truncated;

    
    public ListDescriptionType getListDescription() {
        return listDescription;
    }

    
    public void setListDescription(ListDescriptionType value) {
        this.listDescription = value;
    }

    
    public TModelInfosType getTModelInfos() {
        return tModelInfos;
    }

    
    public void setTModelInfos(TModelInfosType value) {
        this.tModelInfos = value;
    }

    
    // Returns the boxed value, which is null when truncated was never set or was absent from the
    // XML that was read.
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
