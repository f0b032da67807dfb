/*
 * Binds the five values allowed by the enc-key-identifierType schema type to Java constants for
 * JAXB. Each constant keeps its exact XML spelling, which value() returns when writing and
 * fromValue matches when reading.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enc-key-identifierType")
@XmlEnum
public enum EncKeyIdentifierType {

    @XmlEnumValue("IssuerSerial")
    ISSUER_SERIAL("IssuerSerial"),
    @XmlEnumValue("DirectReference")
    DIRECT_REFERENCE("DirectReference"),
    @XmlEnumValue("SKIKeyIdentifier")
    SKIKEY_IDENTIFIER("SKIKeyIdentifier"),
    @XmlEnumValue("X509KeyIdentifier")
    X509_KEY_IDENTIFIER("X509KeyIdentifier"),
    @XmlEnumValue("EmbeddedKeyName")
    EMBEDDED_KEY_NAME("EmbeddedKeyName");
    private final String value;

    EncKeyIdentifierType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static EncKeyIdentifierType fromValue(String v) {
        // A linear, case-sensitive scan over all constants, so "issuerserial" or " IssuerSerial"
        // finds no match and falls through to the throw.
        for (EncKeyIdentifierType c: EncKeyIdentifierType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
