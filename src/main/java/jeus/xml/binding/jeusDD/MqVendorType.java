/*
 * Maps the mq-vendorType schema strings to four enum constants whose names equal their XML text.
 * value() returns that text, and fromValue scans values() in declaration order for an exact,
 * case-sensitive match, so lower-case input such as "other" does not resolve.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "mq-vendorType")
@XmlEnum
public enum MqVendorType {

    @XmlEnumValue("JEUS")
    JEUS("JEUS"),
    @XmlEnumValue("IBM")
    IBM("IBM"),
    @XmlEnumValue("SONIC")
    SONIC("SONIC"),
    @XmlEnumValue("OTHER")
    OTHER("OTHER");
    private final String value;

    MqVendorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static MqVendorType fromValue(String v) {
        for (MqVendorType c: MqVendorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
