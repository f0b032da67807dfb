/*
 * Maps the three XML tokens of the security interop element, NotSupported, Supports and Requires,
 * to enum constants; unlike the restricted type, Requires is accepted.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "security-interop-elementType")
@XmlEnum
public enum SecurityInteropElementType {

    @XmlEnumValue("NotSupported")
    NOT_SUPPORTED("NotSupported"),
    @XmlEnumValue("Supports")
    SUPPORTS("Supports"),
    @XmlEnumValue("Requires")
    REQUIRES("Requires");
    private final String value;

    SecurityInteropElementType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static SecurityInteropElementType fromValue(String v) {
        for (SecurityInteropElementType c: SecurityInteropElementType.values()) {
            // This is a case-sensitive scan over values(), and the token is not trimmed, so "
            // Requires" fails.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
