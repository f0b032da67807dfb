/*
 * Maps the destination-typeType tokens queue and topic to the uppercase constants QUEUE and TOPIC.
 * value() returns the lowercase XML spelling.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "destination-typeType")
@XmlEnum
public enum DestinationTypeType {

    @XmlEnumValue("queue")
    QUEUE("queue"),
    @XmlEnumValue("topic")
    TOPIC("topic");
    /**
     * The lowercase token used by fromValue, so fromValue("QUEUE") throws even though a constant
     * has that name.
     */
    private final String value;

    DestinationTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static DestinationTypeType fromValue(String v) {
        for (DestinationTypeType c: DestinationTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
