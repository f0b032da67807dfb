/*
 * Binds replication-modeType to three constants, each holding its lower-case schema token in value
 * so that the JAXB annotations and the value/fromValue pair agree on the same strings.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "replication-modeType")
@XmlEnum
public enum ReplicationModeType {

    @XmlEnumValue("sync")
    SYNC("sync"),
    @XmlEnumValue("async")
    ASYNC("async"),
    @XmlEnumValue("none")
    NONE("none");
    private final String value;

    ReplicationModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ReplicationModeType fromValue(String v) {
        for (ReplicationModeType c: ReplicationModeType.values()) {
            if (c.value.equals(v)) {
                // The first exact match wins: fromValue("async") returns ASYNC, while "ASYNC"
                // matches no value.
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
