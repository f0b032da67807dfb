/*
 * Maps the four control-flagType XML tokens to enum constants for JAXB. Each constant keeps its
 * exact lowercase token, so value() returns the XML spelling and fromValue turns a token back into
 * a constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "control-flagType")
@XmlEnum
public enum ControlFlagType {

    @XmlEnumValue("required")
    REQUIRED("required"),
    @XmlEnumValue("requisite")
    REQUISITE("requisite"),
    @XmlEnumValue("sufficient")
    SUFFICIENT("sufficient"),
    @XmlEnumValue("optional")
    OPTIONAL("optional");
    /**
     * Holds the exact XML token. fromValue compares against this field, not against name(), so
     * matching is case-sensitive: "REQUIRED" is rejected.
     */
    private final String value;

    ControlFlagType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ControlFlagType fromValue(String v) {
        for (ControlFlagType c: ControlFlagType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
