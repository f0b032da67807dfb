/*
 * Binds the subscription durability values to two constants and converts between each constant and
 * its exact XML spelling, in both directions.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "subscription-durabilityType")
@XmlEnum
public enum SubscriptionDurabilityType {

    @XmlEnumValue("Durable")
    DURABLE("Durable"),
    @XmlEnumValue("NonDurable")
    NON_DURABLE("NonDurable");
    private final java.lang.String value;

    SubscriptionDurabilityType(java.lang.String v) {
        value = v;
    }

    public java.lang.String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static SubscriptionDurabilityType fromValue(java.lang.String v) {
        for (SubscriptionDurabilityType c: SubscriptionDurabilityType.values()) {
            // The comparison is case-sensitive and uses the XML spelling, not the constant name:
            // "NonDurable" gives NON_DURABLE, while "NON_DURABLE" or "nondurable" falls through to
            // the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
