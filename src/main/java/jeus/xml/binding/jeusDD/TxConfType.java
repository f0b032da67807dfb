/*
 * Maps the five lower-case tx-confType tokens to constants; value() gives the token, and fromValue
 * turns a token back into its constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tx-confType")
@XmlEnum
public enum TxConfType {

    @XmlEnumValue("required")
    REQUIRED("required"),
    @XmlEnumValue("requirednew")
    REQUIREDNEW("requirednew"),
    @XmlEnumValue("mandatory")
    MANDATORY("mandatory"),
    @XmlEnumValue("supports")
    SUPPORTS("supports"),
    @XmlEnumValue("notsupports")
    NOTSUPPORTS("notsupports");
    private final String value;

    TxConfType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static TxConfType fromValue(String v) {
        for (TxConfType c: TxConfType.values()) {
            // The match is exact and case-sensitive, so "required" gives REQUIRED, while
            // "Required" throws.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
