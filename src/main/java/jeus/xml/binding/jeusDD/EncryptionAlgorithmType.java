/*
 * Binds the encryption-algorithmType schema values to Java constants for JAXB; those values are
 * algorithm identifier URIs. value() gives the URI written to XML, and fromValue turns a URI read
 * from XML back into its constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "encryption-algorithmType")
@XmlEnum
public enum EncryptionAlgorithmType {

    /**
     * The first four constants use the block-cipher identifiers defined by the XML Encryption
     * standard; the fifth, for the SEED cipher, sits under a different namespace.
     */
    @XmlEnumValue("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")
    HTTP_WWW_W3_ORG_2001_04_XMLENC_TRIPLEDES_CBC("http://www.w3.org/2001/04/xmlenc#tripledes-cbc"),
    @XmlEnumValue("http://www.w3.org/2001/04/xmlenc#aes128-cbc")
    HTTP_WWW_W3_ORG_2001_04_XMLENC_AES128_CBC("http://www.w3.org/2001/04/xmlenc#aes128-cbc"),
    @XmlEnumValue("http://www.w3.org/2001/04/xmlenc#aes192-cbc")
    HTTP_WWW_W3_ORG_2001_04_XMLENC_AES192_CBC("http://www.w3.org/2001/04/xmlenc#aes192-cbc"),
    @XmlEnumValue("http://www.w3.org/2001/04/xmlenc#aes256-cbc")
    HTTP_WWW_W3_ORG_2001_04_XMLENC_AES256_CBC("http://www.w3.org/2001/04/xmlenc#aes256-cbc"),
    @XmlEnumValue("http://www.tmaxsoft.com/xml/algorithms/xmlenc#seed-cbc")
    HTTP_WWW_TMAXSOFT_COM_XML_ALGORITHMS_XMLENC_SEED_CBC("http://www.tmaxsoft.com/xml/algorithms/xmlenc#seed-cbc");
    private final String value;

    EncryptionAlgorithmType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static EncryptionAlgorithmType fromValue(String v) {
        // The whole URI, fragment included, must match exactly; a URI that differs only in letter
        // case or by a trailing slash throws.
        for (EncryptionAlgorithmType c: EncryptionAlgorithmType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
