/*
 * Maps the four JMS vendor names allowed in the XML to enum constants, with value() giving each
 * constant's XML text and fromValue turning that text back into a constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "jms-vendorType")
@XmlEnum
public enum JmsVendorType {

    @XmlEnumValue("jeus")
    JEUS("jeus"),
    @XmlEnumValue("ibm")
    IBM("ibm"),
    @XmlEnumValue("sonic")
    SONIC("sonic"),
    @XmlEnumValue("others")
    OTHERS("others");
    private final String value;

    JmsVendorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static JmsVendorType fromValue(String v) {
        for (JmsVendorType c: JmsVendorType.values()) {
            // Case-sensitive: "IBM" matches no constant and throws.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
