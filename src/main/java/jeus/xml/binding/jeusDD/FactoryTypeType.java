/*
 * Binds the six factory-typeType schema values to Java constants for JAXB; each XML value is the
 * lower-case form of its constant name, which value() returns and fromValue reads back.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "factory-typeType")
@XmlEnum
public enum FactoryTypeType {

    @XmlEnumValue("nonxa")
    NONXA("nonxa"),
    @XmlEnumValue("xa")
    XA("xa"),
    @XmlEnumValue("queue")
    QUEUE("queue"),
    @XmlEnumValue("topic")
    TOPIC("topic"),
    @XmlEnumValue("xaqueue")
    XAQUEUE("xaqueue"),
    @XmlEnumValue("xatopic")
    XATOPIC("xatopic");
    private final String value;

    FactoryTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static FactoryTypeType fromValue(String v) {
        // Scans the constants in declaration order and returns the first exact match; "XA" in
        // upper case matches nothing and throws.
        for (FactoryTypeType c: FactoryTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
