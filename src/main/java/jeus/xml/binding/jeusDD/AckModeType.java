/*
 * Maps the two ack-modeType strings in the XML to enum constants. JAXB uses the XmlEnumValue text,
 * value() gives that same text back, and fromValue turns it into a constant again by exact,
 * case-sensitive match.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ack-modeType")
@XmlEnum
public enum AckModeType {

    @XmlEnumValue("Auto-acknowledge")
    AUTO_ACKNOWLEDGE("Auto-acknowledge"),
    @XmlEnumValue("Dups-ok-acknowledge")
    DUPS_OK_ACKNOWLEDGE("Dups-ok-acknowledge");
    private final String value;

    AckModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static AckModeType fromValue(String v) {
        for (AckModeType c: AckModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
