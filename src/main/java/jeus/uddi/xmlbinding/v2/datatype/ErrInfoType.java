package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 에러의 Mnemonic 타입에 대한 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "errInfo", propOrder = { "value" })
public class ErrInfoType {

    // The text content carries the error mnemonic. Only attributes may sit beside an @XmlValue
    // field.
    @XmlValue
    protected String value;

    // Marked required but not checked on unmarshal without schema validation, so readers should
    // allow null.
    @XmlAttribute(required = true)
    protected String errCode;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the errCode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * 에러코드를 설정한다.
     *
     * @param value
     *            에러코드 {@link String}
     *
     */
    public void setErrCode(String value) {
        errCode = value;
    }

}
