/*
 * Binds tModelDetail as a list of tModel elements with generic and operator attributes and an
 * optional truncated flag kept as text. JAXB reads and writes the fields directly, so the getters
 * and setters serve only Java callers.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelDetail", propOrder = {
    "tModel"
})
public class TModelDetailType {

    // Starts as an empty Vector and has no setter, so entries are added through getTModel, which
    // also turns a null field back into an empty list.
    @XmlElement(required = true)
    protected List<TModelType> tModel = new Vector<TModelType>();

    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    // Kept as a String, not a Boolean; CollapsedStringAdapter trims it and collapses its
    // whitespace when read.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    public List<TModelType> getTModel() {
        if (tModel == null) {
            tModel = new Vector<TModelType>();
        }
        return this.tModel;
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
