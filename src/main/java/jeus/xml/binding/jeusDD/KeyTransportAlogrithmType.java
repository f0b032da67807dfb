/*
 * Maps the one XML value allowed for key-transport-alogrithmType to a single constant; value()
 * gives back that string and fromValue turns it into the constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "key-transport-alogrithmType")
@XmlEnum
public enum KeyTransportAlogrithmType {

    /**
     * The annotation string is what JAXB reads and writes, while the constructor argument feeds
     * value() and fromValue, so the two must stay identical.
     */
    @XmlEnumValue("http://www.w3.org/2001/04/xmlenc#rsa-1")
    HTTP_WWW_W3_ORG_2001_04_XMLENC_RSA_1("http://www.w3.org/2001/04/xmlenc#rsa-1");
    private final String value;

    KeyTransportAlogrithmType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static KeyTransportAlogrithmType fromValue(String v) {
        for (KeyTransportAlogrithmType c: KeyTransportAlogrithmType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
