/*
 * Binds a report that holds result elements and an optional truncated attribute. The result list
 * starts empty in the constructor, and its getter re-creates it if the field is null.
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
@XmlType(name = "dispositionReport", propOrder = {
        "result"
})
public class DispositionReportType {

    // The required flag affects schema output only, so an empty list marshals with no result
    // elements.
    @XmlElement(required = true)
    protected List<ResultType> result;
    @XmlAttribute
    protected Boolean truncated;

    public DispositionReportType() {
        this.result = new Vector<ResultType>();
    }

    public List<ResultType> getResult() {
        if (result == null) {
            result = new Vector<ResultType>();
        }
        return this.result;
    }

    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }
}
