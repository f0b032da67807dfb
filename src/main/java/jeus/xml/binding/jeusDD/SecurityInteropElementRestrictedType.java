/*
 * Maps the two XML tokens of the restricted security interop element, NotSupported and Supports,
 * to enum constants. JAXB reads and writes the @XmlEnumValue strings, while value() and fromValue
 * convert between a constant and its token in code.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "security-interop-element-restrictedType")
@XmlEnum
public enum SecurityInteropElementRestrictedType {

    @XmlEnumValue("NotSupported")
    NOT_SUPPORTED("NotSupported"),
    @XmlEnumValue("Supports")
    SUPPORTS("Supports");
    private final String value;

    SecurityInteropElementRestrictedType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static SecurityInteropElementRestrictedType fromValue(String v) {
        for (SecurityInteropElementRestrictedType c: SecurityInteropElementRestrictedType.values()) {
            // The comparison is case-sensitive, so "supports" or "Requires" matches no constant.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
