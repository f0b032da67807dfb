/*
 * Maps the two acknowledge-mode values of the XML schema to enum constants, each keeping its exact
 * XML spelling for value() and fromValue().
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "acknowledge-modeType")
@XmlEnum
public enum AcknowledgeModeType {

    @XmlEnumValue("Auto-acknowledge")
    AUTO_ACKNOWLEDGE("Auto-acknowledge"),
    @XmlEnumValue("Dups-ok-acknowledge")
    DUPS_OK_ACKNOWLEDGE("Dups-ok-acknowledge");
    private final java.lang.String value;

    AcknowledgeModeType(java.lang.String v) {
        value = v;
    }

    public java.lang.String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static AcknowledgeModeType fromValue(java.lang.String v) {
        for (AcknowledgeModeType c: AcknowledgeModeType.values()) {
            // Matching is exact and case-sensitive: "Dups-ok-acknowledge" returns
            // DUPS_OK_ACKNOWLEDGE, but "dups-ok-acknowledge" or a value with surrounding spaces
            // matches neither constant.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
