/*
 * Maps the two XML password-type strings to enum constants and back. JAXB reads the XmlEnumValue
 * annotations, while value and fromValue give the same mapping to code that works with raw
 * strings.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "password-typeType")
@XmlEnum
public enum PasswordTypeType {

    @XmlEnumValue("PasswordDigest")
    PASSWORD_DIGEST("PasswordDigest"),
    @XmlEnumValue("PasswordText")
    PASSWORD_TEXT("PasswordText");
    private final String value;

    PasswordTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static PasswordTypeType fromValue(String v) {
        for (PasswordTypeType c: PasswordTypeType.values()) {
            // The comparison is case-sensitive, so "passworddigest" matches no constant.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
