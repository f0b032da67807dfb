/*
 * Binds businessInfo as name elements, descriptions and an optional serviceInfos wrapper, plus a
 * required businessKey attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessInfo", propOrder = {
    "name",
    "description",
    "serviceInfos"
})
public class BusinessInfoType {

    // Marked required for the derived schema only; the list starts empty and is filled through
    // getName.
    @XmlElement(required = true)
    protected List<NameType> name = new Vector<NameType>();
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    protected ServiceInfosType serviceInfos;
    // Required here, whereas BusinessEntityType leaves businessKey optional; the setter still
    // accepts null.
    @XmlAttribute(required = true)
    protected String businessKey;

    // Both list getters return the live list and replace a null field with an empty Vector, so
    // callers never see null.
    public List<NameType> getName() {
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
    }

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public ServiceInfosType getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(ServiceInfosType value) {
        this.serviceInfos = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

}
