/*
 * Maps the four transaction-supportType tokens to constants; JAXB uses the @XmlEnumValue strings,
 * and fromValue gives the reverse lookup by scanning values() in declaration order.
 */
package jeus.xml.binding.jeusDD;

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
    @XmlEnumValue("XATransaction")
    XATRANSACTION("XATransaction"),
    @XmlEnumValue("XATransactionOnly")
    XATRANSACTION_ONLY("XATransactionOnly");
    /**
     * Token returned by value() and matched by fromValue.
     */
    private final String value;

    TransactionSupportType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static TransactionSupportType fromValue(String v) {
        for (TransactionSupportType c: TransactionSupportType.values()) {
            // Only a whole-string match counts, so "XATransaction" returns XATRANSACTION and never
            // XATRANSACTION_ONLY, even though it is a prefix of that token.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
