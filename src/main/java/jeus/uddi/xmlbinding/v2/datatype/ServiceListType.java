/*
 * JAXB binding for the serviceList response: a single required serviceInfos element, required
 * generic and operator attributes, and an optional truncated attribute. Each field has a plain
 * getter and setter.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceList", propOrder = {"serviceInfos"})
public class ServiceListType {

    // A single nested object, not a list; the setter replaces it, and the getter returns the
    // stored reference.
    @XmlElement(required = true)
    protected ServiceInfosType serviceInfos;
    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    // Whitespace is collapsed only when reading XML, so "  x " becomes "x"; null means the
    // attribute was absent.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    public ServiceInfosType getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(ServiceInfosType value) {
        this.serviceInfos = value;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getTruncated() {
        return truncated;
    }

    public void setTruncated(String value) {
        this.truncated = value;
    }

}
