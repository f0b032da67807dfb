/*
 * Binds a tModelInfos element to its list of TModelInfoType children through the field.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tModelInfos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelInfos", propOrder = {"tModelInfo"})
public class TModelInfosType {

    @XmlElement(required = true)
    protected List<TModelInfoType> tModelInfo = new Vector<TModelInfoType>();

    // Returns the list itself rather than a copy, recreating it as an empty Vector if the field
    // was null, so additions go straight into the element.
    public List<TModelInfoType> getTModelInfo() {
        if (tModelInfo == null) {
            tModelInfo = new Vector<TModelInfoType>();
        }
        return this.tModelInfo;
    }

}
