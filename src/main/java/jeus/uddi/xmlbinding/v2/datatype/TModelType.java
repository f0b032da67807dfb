/*
 * Binds the tModel element as a required name, any number of descriptions, optional overviewDoc,
 * identifierBag and categoryBag children, and tModelKey, operator and authorizedName attributes.
 * With field access, JAXB reads the fields directly and writes children in the propOrder sequence,
 * so reordering that array changes the XML produced. Single-valued parts use plain setters;
 * descriptions are added through the list that getDescription returns.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModel", propOrder = {
    "name",
    "description",
    "overviewDoc",
    "identifierBag",
    "categoryBag"
})

public class TModelType {

    // The only child element marked required; the other elements may be null or empty, and the
    // setter does not reject null here either.
    @XmlElement(required = true)
    protected NameType name;
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    protected OverviewDocType overviewDoc;
    protected IdentifierBagType identifierBag;
    protected CategoryBagType categoryBag;
    // tModelKey is the only required attribute; operator and authorizedName stay null unless set.
    @XmlAttribute(required = true)
    protected String tModelKey;
    @XmlAttribute
    protected String operator;
    @XmlAttribute
    protected String authorizedName;

    public NameType getName() {
        return name;
    }

    public void setName(NameType value) {
        this.name = value;
    }

    // Replaces a null list with an empty Vector, so the result is never null and callers can add
    // to it directly.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public OverviewDocType getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDocType value) {
        this.overviewDoc = value;
    }

    public IdentifierBagType getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(IdentifierBagType value) {
        this.identifierBag = value;
    }

    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBagType value) {
        this.categoryBag = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String value) {
        this.authorizedName = value;
    }

}
