/*
 * Binds the four engine-typeType schema values, which are lower-case engine kind names, to Java
 * constants for JAXB; value() gives the XML spelling and fromValue reverses it.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "engine-typeType")
@XmlEnum
public enum EngineTypeType {

    @XmlEnumValue("ejb")
    EJB("ejb"),
    @XmlEnumValue("servlet")
    SERVLET("servlet"),
    @XmlEnumValue("jms")
    JMS("jms"),
    @XmlEnumValue("ws")
    WS("ws");
    private final String value;

    EngineTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static EngineTypeType fromValue(String v) {
        // Matching is case-sensitive: "ejb" yields EJB, while "EJB", the constant's own name,
        // throws.
        for (EngineTypeType c: EngineTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
