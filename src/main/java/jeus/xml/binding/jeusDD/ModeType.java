/*
 * Maps the three modeType schema strings IN, INOUT and OUT to enum constants. Each constant keeps
 * its XML text in value, which value() returns. fromValue matches that text case-sensitively, so
 * "in" is rejected with IllegalArgumentException.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "modeType")
@XmlEnum
public enum ModeType {

    @XmlEnumValue("IN")
    IN("IN"),
    @XmlEnumValue("INOUT")
    INOUT("INOUT"),
    @XmlEnumValue("OUT")
    OUT("OUT");
    private final String value;

    ModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ModeType fromValue(String v) {
        for (ModeType c: ModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
