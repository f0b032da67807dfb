/*
 * Enumerates the three lowercase values allowed for styleType and converts between those strings
 * and the constants.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "styleType")
@XmlEnum
public enum StyleType {

    @XmlEnumValue("rpc")
    RPC("rpc"),
    @XmlEnumValue("document")
    DOCUMENT("document"),
    @XmlEnumValue("wrapped")
    WRAPPED("wrapped");
    /**
     * The lowercase XML spelling, which value() returns.
     */
    private final String value;

    StyleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static StyleType fromValue(String v) {
        // Case-sensitive, so "RPC" is rejected even though the constant is named RPC.
        for (StyleType c: StyleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
