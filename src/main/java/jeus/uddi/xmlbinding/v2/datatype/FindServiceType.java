package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 find_service_v2(Version 2.0)가 사용하는 Data Type 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_service", propOrder = { "findQualifiers", "name", "categoryBag", "tModelBag" })
public class FindServiceType {

    // Under field access, unannotated fields still map to optional elements named after the field.
    protected FindQualifiersType findQualifiers;
    // Several names are allowed. They marshal as repeated name elements between findQualifiers and
    // categoryBag, per propOrder.
    protected List<NameType> name = new Vector<NameType>();
    protected CategoryBagType categoryBag;
    protected TModelBagType tModelBag;

    @XmlAttribute(required = true)
    protected String generic;
    // A null value omits the attribute, so check for null before unboxing.
    @XmlAttribute
    protected Integer maxRows;
    // An optional attribute here, unlike FindRelatedBusinessesType where businessKey is a required
    // element. A null value leaves it out.
    @XmlAttribute
    protected String businessKey;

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
     * 사업체 서비스 이름들의 리스트를 리턴한다.
     *
     * @return name: 사업체 서비스 이름들의 리스트 {@link NameType}
     *
     */
    public List<NameType> getName() {
        // Ensures a non-null live list, which is the only way to add names since there is no
        // setter.
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
    }

    /**
     * categoryBag 리턴한다.
     *
     * @return 값 {@link CategoryBagType}
     *
     */
    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    /**
     * categoryBag을 설정한다.
     *
     * @param value 값 {@link CategoryBagType}
     *
     */
    public void setCategoryBag(CategoryBagType value) {
        categoryBag = value;
    }

    /**
     * tModelBag을 리턴한다.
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
     * @param value {@link TModelBagType}
     *
     */
    public void setTModelBag(TModelBagType value) {
        tModelBag = value;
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

    /**
     * @return businessKey possible object is {@link String }
     *
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * @param value allowed object is {@link String }
     *
     */
    public void setBusinessKey(String value) {
        businessKey = value;
    }

}
