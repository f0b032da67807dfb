/*
 * Maps the ejb-transport-guaranteeType tokens NONE, INTEGRAL and CONFIDENTIAL to enum constants of
 * the same names. value() gives the token for marshalling, and fromValue parses it back.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ejb-transport-guaranteeType")
@XmlEnum
public enum EjbTransportGuaranteeType {

    @XmlEnumValue("NONE")
    NONE("NONE"),
    @XmlEnumValue("INTEGRAL")
    INTEGRAL("INTEGRAL"),
    @XmlEnumValue("CONFIDENTIAL")
    CONFIDENTIAL("CONFIDENTIAL");
    /**
     * The uppercase token fromValue compares against. Matching is exact, so "none" or " NONE"
     * throws.
     */
    private final String value;

    EjbTransportGuaranteeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static EjbTransportGuaranteeType fromValue(String v) {
        for (EjbTransportGuaranteeType c: EjbTransportGuaranteeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
