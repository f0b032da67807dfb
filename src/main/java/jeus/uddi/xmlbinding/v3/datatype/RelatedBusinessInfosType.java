/*
 * Wraps the list of RelatedBusinessInfoType entries of a relatedBusinessInfos element, bound
 * through the field.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for relatedBusinessInfos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relatedBusinessInfos", propOrder = {"relatedBusinessInfo"})
public class RelatedBusinessInfosType {

    // The list is required in the mapping, so the schema expects at least one entry. The field
    // starts as an empty Vector and is filled through the getter.
    @XmlElement(required = true)
    protected List<RelatedBusinessInfoType> relatedBusinessInfo = new Vector<RelatedBusinessInfoType>();

    public List<RelatedBusinessInfoType> getRelatedBusinessInfo() {
        if (relatedBusinessInfo == null) {
            relatedBusinessInfo = new Vector<RelatedBusinessInfoType>();
        }
        return this.relatedBusinessInfo;
    }

}
