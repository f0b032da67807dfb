/*
 * Binds validate_values as three independent lists of businessEntity, businessService and tModel
 * elements, written in that order, with a required generic attribute. Nothing here requires any
 * list to be non-empty or limits which kinds appear together.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validate_values", propOrder = {
    "businessEntity",
    "businessService",
    "tModel"
})
public class ValidateValuesType {

    // Each list starts as an empty Vector and has no setter; callers add through the matching
    // getter, which also restores a null field to an empty list.
    protected List<BusinessEntityType> businessEntity = new Vector<BusinessEntityType>();
    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();
    protected List<TModelType> tModel = new Vector<TModelType>();
    @XmlAttribute(required = true)
    protected String generic;

    public List<BusinessEntityType> getBusinessEntity() {
        if (businessEntity == null) {
            businessEntity = new Vector<BusinessEntityType>();
        }
        return this.businessEntity;
    }

    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<BusinessServiceType>();
        }
        return this.businessService;
    }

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

}
