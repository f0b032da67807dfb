/*
 * Maps the six trans-attributeType tokens to constants, so JAXB reads and writes the exact string
 * in each @XmlEnumValue. value() and fromValue convert between a constant and that string in code.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "trans-attributeType")
@XmlEnum
public enum TransAttributeType {

    @XmlEnumValue("NotSupported")
    NOT_SUPPORTED("NotSupported"),
    @XmlEnumValue("Supports")
    SUPPORTS("Supports"),
    @XmlEnumValue("Required")
    REQUIRED("Required"),
    @XmlEnumValue("RequiresNew")
    REQUIRES_NEW("RequiresNew"),
    @XmlEnumValue("Mandatory")
    MANDATORY("Mandatory"),
    @XmlEnumValue("Never")
    NEVER("Never");
    /**
     * Holds the same token as the annotation; fromValue compares against it.
     */
    private final String value;

    TransAttributeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static TransAttributeType fromValue(String v) {
        for (TransAttributeType c: TransAttributeType.values()) {
            // equals is case-sensitive, so "required" matches no constant here and ends in the
            // exception.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
