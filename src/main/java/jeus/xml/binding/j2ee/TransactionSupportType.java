/*
 * Binds the three transaction support levels to constants and maps each to and from its XML
 * spelling: value() gives the spelling, and fromValue reverses it by scanning the constants.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "transaction-supportType")
@XmlEnum
public enum TransactionSupportType {

    @XmlEnumValue("NoTransaction")
    NO_TRANSACTION("NoTransaction"),
    @XmlEnumValue("LocalTransaction")
    LOCAL_TRANSACTION("LocalTransaction"),
    /**
     * The XML literal, not the constant name, is what is written and matched: XATRANSACTION reads
     * and writes as "XATransaction".
     */
    @XmlEnumValue("XATransaction")
    XATRANSACTION("XATransaction");
    private final java.lang.String value;

    TransactionSupportType(java.lang.String v) {
        value = v;
    }

    public java.lang.String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static TransactionSupportType fromValue(java.lang.String v) {
        for (TransactionSupportType c: TransactionSupportType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
