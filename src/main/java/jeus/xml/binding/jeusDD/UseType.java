/*
 * Maps the two useType tokens, encoded and literal, to constants, both for JAXB and for code that
 * converts with value() and fromValue.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "useType")
@XmlEnum
public enum UseType {

    @XmlEnumValue("encoded")
    ENCODED("encoded"),
    @XmlEnumValue("literal")
    LITERAL("literal");
    private final String value;

    UseType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static UseType fromValue(String v) {
        for (UseType c: UseType.values()) {
            // Case-sensitive comparison, so "Literal" throws instead of returning LITERAL.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
