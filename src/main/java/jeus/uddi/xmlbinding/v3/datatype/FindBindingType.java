/*
 * Carries a binding search request for JAXB. Optional auth info, find qualifiers, a tModel bag, a
 * nested tModel search and a category bag are child elements in that order. Row limit, service key
 * and list start are attributes. Every member is a single optional value with a plain getter and
 * setter, so nothing is initialised and unset members are left out of the XML.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_binding", propOrder = {
        "authInfo",
        "findQualifiers",
        "tModelBag",
        "findTModel",
        "categoryBag"
})
public class FindBindingType {

    protected String authInfo;
    protected FindQualifiersType findQualifiers;
    protected TModelBagType tModelBag;
    // The element is named find_tModel with an underscore, while the Java field uses camel case.
    @XmlElement(name = "find_tModel")
    protected FindTModelType findTModel;
    protected CategoryBagType categoryBag;
    // The Integer attributes here and below can be null, which stands for an absent attribute
    // rather than zero.
    @XmlAttribute
    protected Integer maxRows;
    @XmlAttribute
    protected String serviceKey;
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

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer value) {
        this.listHead = value;
    }
}
