/*
 * Describes a business search request bound by JAXB. It carries auth info, find qualifiers, any
 * number of names, identifier and category bags, a tModel bag, a nested tModel search, discovery
 * URLs and a nested related-business search, written in that order. Row limit and list start are
 * attributes. Names form a list filled through the getter, and every other member is a single
 * optional value set directly. Because it nests the tModel and related-business request types, one
 * request can carry those sub-searches inside it.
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
@XmlType(name = "find_business", propOrder = {
        "authInfo",
        "findQualifiers",
        "name",
        "identifierBag",
        "categoryBag",
        "tModelBag",
        "findTModel",
        "discoveryURLs",
        "findRelatedBusinesses"
})
public class FindBusinessType {

    protected String authInfo;
    protected FindQualifiersType findQualifiers;
    protected List<NameType> name;
    protected IdentifierBagType identifierBag;
    protected CategoryBagType categoryBag;
    protected TModelBagType tModelBag;
    // The element is renamed find_tModel so that it matches the type name declared by
    // FindTModelType.
    @XmlElement(name = "find_tModel")
    protected FindTModelType findTModel;
    protected DiscoveryURLsType discoveryURLs;
    // This element is likewise renamed find_relatedBusinesses, the type name declared by
    // FindRelatedBusinessesType.
    @XmlElement(name = "find_relatedBusinesses")
    protected FindRelatedBusinessesType findRelatedBusinesses;
    @XmlAttribute
    protected Integer maxRows;
    @XmlAttribute
    protected Integer listHead;

    // Only the name list is pre-built. The nested request objects stay null until set, so they are
    // omitted on output.
    public FindBusinessType() {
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
        // The null guard keeps this getter from ever returning null, and it makes the returned
        // Vector the same one that is marshalled.
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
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

    public DiscoveryURLsType getDiscoveryURLs() {
        return discoveryURLs;
    }

    public void setDiscoveryURLs(DiscoveryURLsType value) {
        this.discoveryURLs = value;
    }

    public FindRelatedBusinessesType getFindRelatedBusinesses() {
        return findRelatedBusinesses;
    }

    public void setFindRelatedBusinesses(FindRelatedBusinessesType value) {
        this.findRelatedBusinesses = value;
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
