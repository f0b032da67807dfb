/*
 * Binds the relay-typeType schema enumeration, pairing each constant with its exact XML token so
 * that value() and fromValue convert in both directions.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "relay-typeType")
@XmlEnum
public enum RelayTypeType {

    @XmlEnumValue("non-durable")
    NON_DURABLE("non-durable"),
    @XmlEnumValue("durable")
    DURABLE("durable");
    private final String value;

    RelayTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static RelayTypeType fromValue(String v) {
        for (RelayTypeType c: RelayTypeType.values()) {
            // Calling equals on the constant's own value keeps a null argument from failing here,
            // so it falls through to the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
