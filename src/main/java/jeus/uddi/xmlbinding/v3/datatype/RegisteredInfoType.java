/*
 * Binds registeredInfo, holding a businessInfos block, a tModelInfos block and an optional
 * truncated flag.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registeredInfo", propOrder = {"businessInfos", "tModelInfos"})
public class RegisteredInfoType {
    // Either child block may be null, in which case it is left out of the XML; when both are set,
    // propOrder writes businessInfos before tModelInfos.
    protected BusinessInfosType businessInfos;
    protected TModelInfosType tModelInfos;
    @XmlAttribute
    protected Boolean truncated;

    
    public BusinessInfosType getBusinessInfos() {
        return businessInfos;
    }

    
    public void setBusinessInfos(BusinessInfosType value) {
        this.businessInfos = value;
    }

    
    public TModelInfosType getTModelInfos() {
        return tModelInfos;
    }

    
    public void setTModelInfos(TModelInfosType value) {
        this.tModelInfos = value;
    }

    
    // Returns null rather than false when the attribute was not present, so a test such as
    // Boolean.TRUE.equals(isTruncated()) avoids a NullPointerException.
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
