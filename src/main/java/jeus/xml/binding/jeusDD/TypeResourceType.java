/*
 * Maps the four type-resourceType tokens to constants. JAXB reads and writes the @XmlEnumValue
 * strings, and value() and fromValue convert in code.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "type-resourceType")
@XmlEnum
public enum TypeResourceType {

    @XmlEnumValue("QueueConnectionFactory")
    QUEUE_CONNECTION_FACTORY("QueueConnectionFactory"),
    @XmlEnumValue("TopicConnectionFactory")
    TOPIC_CONNECTION_FACTORY("TopicConnectionFactory"),
    @XmlEnumValue("Queue")
    QUEUE("Queue"),
    @XmlEnumValue("Topic")
    TOPIC("Topic");
    private final String value;

    TypeResourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static TypeResourceType fromValue(String v) {
        for (TypeResourceType c: TypeResourceType.values()) {
            // Each constant is tried in declaration order, and only a whole, case-sensitive match
            // returns, so "Queue" yields QUEUE and not QUEUE_CONNECTION_FACTORY.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
