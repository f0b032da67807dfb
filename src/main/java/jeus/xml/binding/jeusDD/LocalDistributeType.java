/*
 * Maps the round-robin and random values of local-distributeType to constants; value() returns the
 * XML string and fromValue reverses it.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "local-distributeType")
@XmlEnum
public enum LocalDistributeType {

    /**
     * The XML value keeps its hyphen while the constant uses an underscore, so fromValue needs
     * "round-robin", not "ROUND_ROBIN".
     */
    @XmlEnumValue("round-robin")
    ROUND_ROBIN("round-robin"),
    @XmlEnumValue("random")
    RANDOM("random");
    private final String value;

    LocalDistributeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static LocalDistributeType fromValue(String v) {
        for (LocalDistributeType c: LocalDistributeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
