/*
 * Models a relatedBusinessInfo entry: a required businessKey string, zero or more names and
 * descriptions, and the sharedRelationships list, written in that order. The key is set through
 * its setter. The three lists have no setters and are filled by adding to what their getters
 * return, and each getter first replaces a null field with an empty Vector.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for relatedBusinessInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relatedBusinessInfo", propOrder = {"businessKey", "name", "description", "sharedRelationships"})
public class RelatedBusinessInfoType {

    @XmlElement(required = true)
    protected String businessKey;
    protected List<NameType> name = new Vector<NameType>();
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    // This list is marked required while name and description are not, so only this list and
    // businessKey are mandatory in the mapped schema.
    @XmlElement(required = true)
    protected List<SharedRelationshipsType> sharedRelationships = new Vector<SharedRelationshipsType>();

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public List<NameType> getName() {
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
    }

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public List<SharedRelationshipsType> getSharedRelationships() {
        if (sharedRelationships == null) {
            sharedRelationships = new Vector<SharedRelationshipsType>();
        }
        return this.sharedRelationships;
    }

}
