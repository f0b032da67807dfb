/*
 * Binds reliability-levelType to three constants whose lower-case XML tokens differ from their
 * Java names. value() returns the token, and fromValue maps a token back to its constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "reliability-levelType")
@XmlEnum
public enum ReliabilityLevelType {

    @XmlEnumValue("produce")
    PRODUCE("produce"),
    @XmlEnumValue("consume")
    CONSUME("consume"),
    @XmlEnumValue("complete")
    COMPLETE("complete");
    private final String value;

    ReliabilityLevelType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ReliabilityLevelType fromValue(String v) {
        // Scans values() in declaration order, so "complete" matches on the third check, while
        // "Complete" matches nothing.
        for (ReliabilityLevelType c: ReliabilityLevelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
