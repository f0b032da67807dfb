/*
 * Maps the deployment-typeType tokens EAR, COMPONENT and EXPLODED_EAR to enum constants. The
 * constant names equal the tokens, so value() and name() return the same text.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "deployment-typeType")
@XmlEnum
public enum DeploymentTypeType {

    @XmlEnumValue("EAR")
    EAR("EAR"),
    @XmlEnumValue("COMPONENT")
    COMPONENT("COMPONENT"),
    @XmlEnumValue("EXPLODED_EAR")
    EXPLODED_EAR("EXPLODED_EAR");
    /**
     * The exact token fromValue matches against. Case matters, so "ear" is rejected.
     */
    private final String value;

    DeploymentTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static DeploymentTypeType fromValue(String v) {
        for (DeploymentTypeType c: DeploymentTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
