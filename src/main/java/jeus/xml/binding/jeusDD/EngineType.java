/*
 * Binds the three engineType schema values to Java constants for JAXB, each spelled exactly as its
 * constant name; value() returns that spelling and fromValue maps it back.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "engineType")
@XmlEnum
public enum EngineType {

    @XmlEnumValue("EXCLUSIVE_ACCESS")
    EXCLUSIVE_ACCESS("EXCLUSIVE_ACCESS"),
    @XmlEnumValue("SINGLE_OBJECT")
    SINGLE_OBJECT("SINGLE_OBJECT"),
    @XmlEnumValue("MULTIPLE_OBJECT")
    MULTIPLE_OBJECT("MULTIPLE_OBJECT");
    private final String value;

    EngineType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static EngineType fromValue(String v) {
        // Compares with equals, so the lower-case "single_object" is not accepted and throws.
        for (EngineType c: EngineType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
