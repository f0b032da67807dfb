package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 find_binding_v2(Version 2.0)가 사용하는 Data Type 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_binding", propOrder = { "findQualifiers", "tModelBag" })
public class FindBindingType {

    // No annotation is needed. Under field access an unannotated field still maps to an optional
    // element named findQualifiers, and null omits it.
    protected FindQualifiersType findQualifiers;

    // required only affects schema output. A null bag is omitted on marshal rather than rejected.
    @XmlElement(required = true)
    protected TModelBagType tModelBag;

    @XmlAttribute(required = true)
    protected String generic;
    // A boxed Integer, so an absent attribute stays null instead of becoming 0. Unboxing it
    // without a null check throws NullPointerException.
    @XmlAttribute
    protected Integer maxRows;
    // serviceKey is an attribute here, not a child element, so it does not appear in propOrder.
    @XmlAttribute(required = true)
    protected String serviceKey;

    /**
     * @return 값
     */
    public FindQualifiersType getFindQualifiers() {
        return findQualifiers;
    }

    /**
     * fq를 설정한다.
     *
     * @param value
     *            {@link FindQualifiersType}
     */
    public void setFindQualifiers(FindQualifiersType value) {
        findQualifiers = value;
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
     * @return serviceKey possible object is {@link String }
     *
     */
    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * @param value allowed object is {@link String }
     *
     */
    public void setServiceKey(String value) {
        serviceKey = value;
    }

}
