package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 find_business_v2(Version 2.0)가 사용하는 Data Type 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_business", propOrder = { "findQualifiers", "name", "identifierBag", "categoryBag", "tModelBag", "discoveryURLs" })
public class FindBusinessType {

    // All six element fields are unannotated and therefore optional. propOrder fixes their output
    // order, from findQualifiers first to discoveryURLs last, regardless of the order they are
    // declared in.
    protected FindQualifiersType findQualifiers;
    // name is the only repeating element here; each entry marshals as its own name element.
    protected List<NameType> name = new Vector<NameType>();
    protected IdentifierBagType identifierBag;
    protected CategoryBagType categoryBag;
    protected TModelBagType tModelBag;
    protected DiscoveryURLsType discoveryURLs;

    // generic is not validated here; the value set is written as given.
    @XmlAttribute(required = true)
    protected String generic;
    // A null value leaves the maxRows attribute out. Callers must check for null before unboxing
    // to int.
    @XmlAttribute
    protected Integer maxRows;

    /**
     * 기본 검색기준.
     *
     * @return possible object is {@link FindQualifiersType }
     *
     */
    public FindQualifiersType getFindQualifiers() {
        return findQualifiers;
    }

    /**
     * findQualifiers를 설정한다.
     *
     * @param value {@link FindQualifiersType}
     *
     */
    public void setFindQualifiers(FindQualifiersType value) {
        findQualifiers = value;
    }

    /**
     * 이름의 리스트를 리턴한다.
     *
     * @return name: businessEntity name의 리스트 {@link NameType}
     *
     */
    public List<NameType> getName() {
        // Rebuilt on null so getName().add(...) always works, since there is no setter.
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
    }

    /**
     * 식별자 백을 리턴한다.
     *
     * @return 값
     *
     */
    public IdentifierBagType getIdentifierBag() {
        return identifierBag;
    }

    /**
     * identifierBag를 설정한다.
     *
     * @param value {@link IdentifierBagType}
     *
     */
    public void setIdentifierBag(IdentifierBagType value) {
        identifierBag = value;
    }

    /**
     * categoryBag를 리턴한다.
     *
     * @return 값 {@link CategoryBagType}
     *
     */
    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    /**
     * categoryBag를 설정한다.
     *
     * @param value 값 {@link CategoryBagType}
     *
     */
    public void setCategoryBag(CategoryBagType value) {
        categoryBag = value;
    }

    /**
     * TModelBag을 리턴한다.
     *
     * @return possible object is {@link TModelBagType }
     *
     */
    public TModelBagType getTModelBag() {
        return tModelBag;
    }

    /**
     * tModelBag을 설정한다.
     *
     * @param value 값 {@link TModelBagType}
     *
     */
    public void setTModelBag(TModelBagType value) {
        tModelBag = value;
    }

    /**
     * discoveryURL
     *
     * @return possible object is {@link DiscoveryURLsType }
     *
     */
    public DiscoveryURLsType getDiscoveryURLs() {
        return discoveryURLs;
    }

    /**
     * discoveryURLs, {@link DiscoveryURLsType}
     *
     * @param value
     *
     */
    public void setDiscoveryURLs(DiscoveryURLsType value) {
        discoveryURLs = value;
    }

    /**
     * @return generic possible object is {@link String }
     *
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * @param value allowed object is {@link String }
     *
     */
    public void setGeneric(String value) {
        generic = value;
    }

    /**
     * @return maxRows possible object is {@link Integer }
     *
     */
    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * @param value allowed object is {@link Integer }
     *
     */
    public void setMaxRows(Integer value) {
        maxRows = value;
    }
}
