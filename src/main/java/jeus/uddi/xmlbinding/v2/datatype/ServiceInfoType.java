/*
 * JAXB binding for serviceInfo: a list of NameType children plus required serviceKey and
 * businessKey attributes.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceInfo", propOrder = {"name"})
public class ServiceInfoType {

    // Unannotated, so field access binds it as repeated name elements in list order.
    protected List<NameType> name = new Vector<NameType>();
    @XmlAttribute(required = true)
    protected String serviceKey;
    @XmlAttribute(required = true)
    protected String businessKey;

    // Recreates the list when it is null, and hands back the live instance for callers to fill.
    public List<NameType> getName() {
        if (name == null) {
            name = new Vector<NameType>();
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
