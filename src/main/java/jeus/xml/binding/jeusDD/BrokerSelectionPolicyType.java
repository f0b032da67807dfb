/*
 * Maps the two broker selection policy strings used in XML to enum constants and back.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "broker-selection-policyType")
@XmlEnum
public enum BrokerSelectionPolicyType
{

    @XmlEnumValue("round-robin")
    ROUND_ROBIN("round-robin"),
    @XmlEnumValue("active-standby")
    ACTIVE_STANDBY("active-standby");
    private final String value;

    BrokerSelectionPolicyType(String v)
    {
        this.value = v;
    }

    public String value()
    {
        return this.value;
    }

    /**
     * Does a linear, case-sensitive exact match on the XML string; any other input, null included,
     * ends in an IllegalArgumentException that carries the input.
     */
    public static BrokerSelectionPolicyType fromValue(String v)
    {
        for (BrokerSelectionPolicyType c : BrokerSelectionPolicyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
