/*
 * Binds a tModel search request. Auth info, find qualifiers, one name, an identifier bag and a
 * category bag are child elements in that order, with row limit and list start as attributes. All
 * members are single optional values with plain getters and setters. The business, service and
 * binding search types also nest this type under the element name find_tModel.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_tModel", propOrder = {
        "authInfo",
        "findQualifiers",
        "name",
        "identifierBag",
        "categoryBag"
})
public class FindTModelType {

    protected String authInfo;
    protected FindQualifiersType findQualifiers;
    // This is a single NameType rather than the list used by the business and service searches, so
    // only one name can be given.
    protected NameType name;
    protected IdentifierBagType identifierBag;
    protected CategoryBagType categoryBag;
    @XmlAttribute
    protected Integer maxRows;
    @XmlAttribute
    protected Integer listHead;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public FindQualifiersType getFindQualifiers() {
        return findQualifiers;
    }

    public void setFindQualifiers(FindQualifiersType value) {
        this.findQualifiers = value;
    }

    public NameType getName() {
        return name;
    }

    public void setName(NameType value) {
        this.name = value;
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

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer value) {
        this.maxRows = value;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer value) {
        this.listHead = value;
    }
}
