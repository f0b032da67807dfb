/*
 * Binds overviewURL as an element whose text content is the value field, with an optional useType
 * attribute on it.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "overviewURL", propOrder = {
        "value"
})
public class OverviewURLType {
    // This is the element's own text, not a child element; it is the only entry in propOrder
    // because the attribute takes no place in element order.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String useType;

    
    public String getValue() {
        return value;
    }

    
    public void setValue(String value) {
        this.value = value;
    }

    
    public String getUseType() {
        return useType;
    }

    
    public void setUseType(String value) {
        this.useType = value;
    }

}
