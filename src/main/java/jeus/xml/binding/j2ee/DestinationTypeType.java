/*
 * Maps the two destination-type strings of the XML schema to enum constants, and back again
 * through value() and fromValue.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "destination-typeType")
@XmlEnum
public enum DestinationTypeType {

    /**
     * XmlEnumValue sets the text that appears in XML; the constant names never appear in a
     * document.
     */
    @XmlEnumValue("javax.jms.Queue")
    JAVAX_JMS_QUEUE("javax.jms.Queue"),
    @XmlEnumValue("javax.jms.Topic")
    JAVAX_JMS_TOPIC("javax.jms.Topic");
    private final java.lang.String value;

    DestinationTypeType(java.lang.String v) {
        value = v;
    }

    public java.lang.String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static DestinationTypeType fromValue(java.lang.String v) {
        for (DestinationTypeType c: DestinationTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
