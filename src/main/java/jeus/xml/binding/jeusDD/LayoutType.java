/*
 * Maps the two layoutType strings to constants; value() returns the XML spelling and fromValue
 * looks it up by exact match.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "layoutType")
@XmlEnum
public enum LayoutType {

    /**
     * The XML spelling is capitalised, so fromValue rejects "lax" or "STRICT".
     */
    @XmlEnumValue("Lax")
    LAX("Lax"),
    @XmlEnumValue("Strict")
    STRICT("Strict");
    private final String value;

    LayoutType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static LayoutType fromValue(String v) {
        for (LayoutType c: LayoutType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
