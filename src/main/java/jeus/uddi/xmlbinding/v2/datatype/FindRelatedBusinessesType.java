package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 find_relatedBusinesses_v2(Version 2.0)가 사용하는
 * Data Type 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_relatedBusinesses", propOrder = { "findQualifiers", "businessKey", "keyedReference" })
public class FindRelatedBusinessesType {

    // An optional element, first in propOrder; null omits it.
    protected FindQualifiersType findQualifiers;

    // A single key, not a list as in the get_ and delete_ types. required is not enforced when
    // unmarshalling without a schema.
    @XmlElement(required = true)
    protected String businessKey;

    // At most one keyedReference, and it is optional; null omits the element.
    protected KeyedReferenceType keyedReference;

    @XmlAttribute(required = true)
    protected String generic;

    // Boxed so an absent value can be told apart from 0. Unboxing a null value throws
    // NullPointerException.
    @XmlAttribute
    protected Integer maxRows;

    /**
     * @return the findQualifiers
     *
     */
    public FindQualifiersType getFindQualifiers() {
        return findQualifiers;
    }

    /**
     * @param value
     *            allowed object is {@link FindQualifiersType }
     *
     */
    public void setFindQualifiers(FindQualifiersType value) {
        findQualifiers = value;
    }

    /**
     * @return possible object is {@link String }
     *
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * BusinessKey
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBusinessKey(String value) {
        businessKey = value;
    }

    /**
     * keyedReference를 리턴한다.
     *
     * @return possible object is {@link KeyedReferenceType }
     *
     */
    public KeyedReferenceType getKeyedReference() {
        return keyedReference;
    }

    /**
     * keyedReference 설정한다.
     *
     * @param value
     *            allowed object is {@link KeyedReferenceType }
     *
     */
    public void setKeyedReference(KeyedReferenceType value) {
        keyedReference = value;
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
