/*
 * Maps the eight lower-case vendorType tokens to constants. OTHERS is an ordinary constant with
 * its own token "others", not a catch-all.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "vendorType")
@XmlEnum
public enum VendorType {

    @XmlEnumValue("oracle")
    ORACLE("oracle"),
    @XmlEnumValue("sybase")
    SYBASE("sybase"),
    @XmlEnumValue("mssql")
    MSSQL("mssql"),
    @XmlEnumValue("db2")
    DB2("db2"),
    @XmlEnumValue("tibero")
    TIBERO("tibero"),
    @XmlEnumValue("informix")
    INFORMIX("informix"),
    @XmlEnumValue("mysql")
    MYSQL("mysql"),
    @XmlEnumValue("others")
    OTHERS("others");
    /**
     * Token read by value() and compared by fromValue.
     */
    private final String value;

    VendorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static VendorType fromValue(String v) {
        for (VendorType c: VendorType.values()) {
            // An unlisted or differently cased name throws instead of mapping to OTHERS; only the
            // exact string "others" returns that constant.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
