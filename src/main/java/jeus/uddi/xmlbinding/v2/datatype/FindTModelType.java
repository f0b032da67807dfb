package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 find_tModel_v2(Version 2.0)가 사용하는 Data Type 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_tModel", propOrder = { "findQualifiers", "name", "identifierBag", "categoryBag" })
public class FindTModelType {

    // Under field access, all four unannotated fields bind as optional elements. They are written
    // in propOrder order: findQualifiers, name, identifierBag, categoryBag.
    protected FindQualifiersType findQualifiers;
    // A single NameType, unlike the name lists of find_business and find_service. Setting it
    // replaces any earlier value.
    protected NameType name;
    protected IdentifierBagType identifierBag;
    protected CategoryBagType categoryBag;

    // Nothing in this class checks this value; any string set is written as the attribute.
    @XmlAttribute(required = true)
    protected String generic;
    // Integer rather than int, so an unset limit stays null and is left off the output. Unboxing
    // null throws NullPointerException.
    @XmlAttribute
    protected Integer maxRows;

    /**
     * @return 값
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
     * tModel의 Name을 리턴한다.
     *
     * @return 값 {@link NameType}
     *
     */
    public NameType getName() {
        return name;
    }

    /**
     * tModel의 Name을 설정한다.
     *
     * @param value 값 {@link NameType}
     *
     */
    public void setName(NameType value) {
        name = value;
    }

    /**
     * identifierBag을 리턴한다.
     *
     * @return possible object is {@link IdentifierBagType }
     *
     */
    public IdentifierBagType getIdentifierBag() {
        return identifierBag;
    }

    /**
     * IdentifierBag 을 설정한다.
     *
     * @param value 값 {@link IdentifierBagType}
     *
     */
    public void setIdentifierBag(IdentifierBagType value) {
        identifierBag = value;
    }

    /**
     * categoryBag 을 리턴한다.
     *
     * @return possible object is {@link CategoryBagType }
     *
     */
    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    /**
     * categoryBag 을 설정한다.
     *
     * @param value 값 {@link CategoryBagType}
     *
     */
    public void setCategoryBag(CategoryBagType value) {
        categoryBag = value;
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
     * maxRows를 설정한다.
     *
     * @param value allowed object is {@link Integer } 값
     *
     */
    public void setMaxRows(Integer value) {
        maxRows = value;
    }

}
