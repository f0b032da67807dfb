/*
 * JAXB binding for the serviceDetail response: repeated businessService children, required generic
 * and operator attributes, and an optional truncated attribute. The attributes use plain
 * accessors; the service list is reached only through its getter.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceDetail", propOrder = {"businessService"})
public class ServiceDetailType {

    // Bound by field access as repeated businessService elements; an empty list produces none.
    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();

    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    // On unmarshal, CollapsedStringAdapter turns " a  b " into "a b"; marshalling leaves the
    // string as it was set.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    // Never returns null: a null field is replaced with a new empty Vector first.
    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<BusinessServiceType>();
        }
        return this.businessService;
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
