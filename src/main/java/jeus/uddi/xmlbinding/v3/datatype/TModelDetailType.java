/*
 * Binds tModelDetail as a list of tModel elements and an optional truncated flag.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelDetail", propOrder = {"tModel"})
public class TModelDetailType {
    // Initialised to an empty Vector, so a fresh object marshals with no tModel children until
    // they are added through getTModel.
    protected List<TModelType> tModel = new Vector<TModelType>();
    @XmlAttribute
    protected Boolean truncated;

    
    public List<TModelType> getTModel() {
        if (tModel == null) {
            tModel = new Vector<>();
        }
        return this.tModel;
    }

    
    // Returns null when the attribute is absent, not false.
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
