/*
 * Binds tModelList as one tModelInfos wrapper element plus generic, operator and optional
 * truncated attributes. Unlike TModelDetailType, the items sit inside a single wrapper object set
 * through setTModelInfos rather than in a list on this class.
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
@XmlType(name = "tModelList", propOrder = {
    "tModelInfos"
})
public class TModelListType {

    // Required in the derived schema only; getTModelInfos returns null until a value is set or
    // unmarshalled.
    @XmlElement(required = true)
    protected TModelInfosType tModelInfos;
    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    // Held as text; on unmarshal, CollapsedStringAdapter trims it and turns each inner whitespace
    // run into one space.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    public TModelInfosType getTModelInfos() {
        return tModelInfos;
    }

    public void setTModelInfos(TModelInfosType value) {
        this.tModelInfos = value;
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
