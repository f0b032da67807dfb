/*
 * Binds a service search request. Auth info, find qualifiers, any number of names, a category bag,
 * a tModel bag and a nested tModel search are child elements in that order. Row limit, business
 * key and list start are attributes. The constructor creates the name list empty and its getter
 * guards it again. Every other member is a single optional value that stays null until set and is
 * left out of the XML while null.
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
@XmlType(name = "find_service", propOrder = {
        "authInfo",
        "findQualifiers",
        "name",
        "categoryBag",
        "tModelBag",
        "findTModel"
})
public class FindServiceType {

    protected String authInfo;
    protected FindQualifiersType findQualifiers;
    protected List<NameType> name;
    protected CategoryBagType categoryBag;
    protected TModelBagType tModelBag;
    @XmlElement(name = "find_tModel")
    protected FindTModelType findTModel;
    @XmlAttribute
    protected Integer maxRows;
    // Here the business key is an XML attribute, not a child element, so it sits on the request
    // element itself.
    @XmlAttribute
    protected String businessKey;
    @XmlAttribute
    protected Integer listHead;

    public FindServiceType() {
        this.name = new Vector<NameType>();
    }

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

    public List<NameType> getName() {
        // Returns the same live Vector on each call, and adding NameType entries to it is the only
        // way to set names.
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
    }

    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBagType value) {
        this.categoryBag = value;
    }

    public TModelBagType getTModelBag() {
        return tModelBag;
    }

    public void setTModelBag(TModelBagType value) {
        this.tModelBag = value;
    }

    public FindTModelType getFindTModel() {
        return findTModel;
    }

    public void setFindTModel(FindTModelType value) {
        this.findTModel = value;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer value) {
        this.maxRows = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer value) {
        this.listHead = value;
    }
}
