/*
 * Maps the durableType tokens Durable and NonDurable to DURABLE and NON_DURABLE. value() returns
 * the mixed-case XML spelling, not the constant name.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "durableType")
@XmlEnum
public enum DurableType {

    @XmlEnumValue("Durable")
    DURABLE("Durable"),
    @XmlEnumValue("NonDurable")
    NON_DURABLE("NonDurable");
    /**
     * The mixed-case token fromValue matches. "NON_DURABLE" or "nondurable" would throw.
     */
    private final String value;

    DurableType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static DurableType fromValue(String v) {
        for (DurableType c: DurableType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
