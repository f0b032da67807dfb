/*
 * Enumerates the three signature algorithm URIs allowed for signature-algorithmType; each constant
 * stores its full URI, which value() returns and fromValue() maps back to the constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "signature-algorithmType")
@XmlEnum
public enum SignatureAlgorithmType {

    @XmlEnumValue("http://www.w3.org/2000/09/xmldsig#dsa-sha1")
    HTTP_WWW_W3_ORG_2000_09_XMLDSIG_DSA_SHA1("http://www.w3.org/2000/09/xmldsig#dsa-sha1"),
    @XmlEnumValue("http://www.w3.org/2000/09/xmldsig#rsa-sha1")
    HTTP_WWW_W3_ORG_2000_09_XMLDSIG_RSA_SHA1("http://www.w3.org/2000/09/xmldsig#rsa-sha1"),
    @XmlEnumValue("http://www.w3.org/2000/09/xmldsig#hmac-sha1")
    HTTP_WWW_W3_ORG_2000_09_XMLDSIG_HMAC_SHA1("http://www.w3.org/2000/09/xmldsig#hmac-sha1");
    /**
     * The whole URI, including the part after #, is what fromValue compares.
     */
    private final String value;

    SignatureAlgorithmType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static SignatureAlgorithmType fromValue(String v) {
        // Compares the entire URI case-sensitively, so a trailing space or a different fragment
        // makes the lookup throw.
        for (SignatureAlgorithmType c: SignatureAlgorithmType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
