/*
 * Binds the message-digest-algorithmType schema values to a one-constant enum. Its value field
 * holds the exact XML string that value() returns and that fromValue matches.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "message-digest-algorithmType")
@XmlEnum
public enum MessageDigestAlgorithmType {

    /**
     * The annotation and the constructor argument repeat the same string. JAXB reads the
     * annotation, while value() and fromValue read the field, so the two must change together.
     */
    @XmlEnumValue("http://www.w3.org/2000/09/xmldsig#sha1")
    HTTP_WWW_W3_ORG_2000_09_XMLDSIG_SHA1("http://www.w3.org/2000/09/xmldsig#sha1");
    private final String value;

    MessageDigestAlgorithmType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static MessageDigestAlgorithmType fromValue(String v) {
        for (MessageDigestAlgorithmType c: MessageDigestAlgorithmType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
