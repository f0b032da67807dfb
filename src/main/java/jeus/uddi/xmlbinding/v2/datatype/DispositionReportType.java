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

/**
 * <p>
 * Java class for dispositionReport complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="dispositionReport">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:uddi-org:api_v2}result" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="generic" use="required">
 *         &lt;simpleType base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;enumeration value="2.0"/>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="operator" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="truncated" type="{urn:uddi-org:api_v2}boolean_collapsedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dispositionReport", propOrder = { "result" })
public class DispositionReportType {

    // One result element per entry. The schema above demands at least one, but an empty list still
    // marshals, giving a report with no result.
    @XmlElement(required = true)
    protected List<ResultType> result = new Vector<ResultType>();

    // The schema restricts this to "2.0". The setter accepts any string and nothing in this class
    // checks it.
    @XmlAttribute(required = true)
    protected String generic;

    // A required attribute with no check here; a null value is simply omitted on marshal.
    @XmlAttribute(required = true)
    protected String operator;

    // CollapsedStringAdapter trims and collapses whitespace on unmarshal, so " true \n" arrives as
    // "true". Values set from Java are written unchanged. The field is kept as a String, so
    // callers compare the text themselves.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truncated;

    /**
     * Gets the value of the result property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the result property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getResult().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ResultType }
     *
     *
     */
    public List<ResultType> getResult() {
        // The null guard keeps add() on the returned live list working even if the field was
        // cleared.
        if (result == null) {
            result = new Vector<ResultType>();
        }
        return this.result;
    }

    /**
     * Gets the value of the generic property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Sets the value of the generic property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setGeneric(String value) {
        generic = value;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOperator(String value) {
        operator = value;
    }

    /**
     * Gets the value of the truncated property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTruncated() {
        return truncated;
    }

    /**
     * Sets the value of the truncated property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTruncated(String value) {
        truncated = value;
    }

}
