/*
 * Binds serviceInfo: zero or more name elements together with serviceKey and businessKey
 * attributes.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceInfo", propOrder = {"name"})
public class ServiceInfoType {
    // A list because several names may be given; propOrder lists only name, as the two keys are
    // attributes and take no element position.
    protected List<NameType> name = new Vector<NameType>();
    @XmlAttribute(required = true)
    protected String serviceKey;
    @XmlAttribute(required = true)
    protected String businessKey;

    
    // Recreates the list only if the field was set to null, and returns it live for callers to
    // fill.
    public List<NameType> getName() {
        if (name == null) {
            name = new Vector<>();
        }
        return this.name;
    }

    
    public String getServiceKey() {
        return serviceKey;
    }

    
    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

    
    public String getBusinessKey() {
        return businessKey;
    }

    
    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

}
