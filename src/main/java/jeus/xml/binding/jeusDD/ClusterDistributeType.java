/*
 * Maps the four cluster-distributeType schema values to constants. The XML spelling is lowercase
 * with hyphens, so it differs from the constant names, and value() rather than name() gives back
 * the XML text.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "cluster-distributeType")
@XmlEnum
public enum ClusterDistributeType {

    @XmlEnumValue("server-weighted")
    SERVER_WEIGHTED("server-weighted"),
    @XmlEnumValue("consumer-weighted")
    CONSUMER_WEIGHTED("consumer-weighted"),
    @XmlEnumValue("round-robin")
    ROUND_ROBIN("round-robin"),
    @XmlEnumValue("random")
    RANDOM("random");
    /**
     * Hyphenated XML text, e.g. "round-robin" for ROUND_ROBIN; fromValue matches against this
     * field.
     */
    private final String value;

    ClusterDistributeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ClusterDistributeType fromValue(String v) {
        for (ClusterDistributeType c: ClusterDistributeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
