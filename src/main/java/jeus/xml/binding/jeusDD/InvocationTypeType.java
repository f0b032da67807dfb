/*
 * Binds the six invocation-typeType schema values to Java constants for JAXB, and the XML text of
 * each value equals its constant name. value() and fromValue convert between constant and text.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "invocation-typeType")
@XmlEnum
public enum InvocationTypeType {

    @XmlEnumValue("BOOT")
    BOOT("BOOT"),
    @XmlEnumValue("BEFORE_DEPLOY")
    BEFORE_DEPLOY("BEFORE_DEPLOY"),
    @XmlEnumValue("AFTER_DEPLOY")
    AFTER_DEPLOY("AFTER_DEPLOY"),
    @XmlEnumValue("READY")
    READY("READY"),
    @XmlEnumValue("BEFORE_UNDEPLOY")
    BEFORE_UNDEPLOY("BEFORE_UNDEPLOY"),
    @XmlEnumValue("AFTER_UNDEPLOY")
    AFTER_UNDEPLOY("AFTER_UNDEPLOY");
    private final String value;

    InvocationTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static InvocationTypeType fromValue(String v) {
        // The scan is linear over six constants and case-sensitive, so "ready" throws while
        // "READY" returns READY.
        for (InvocationTypeType c: InvocationTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
