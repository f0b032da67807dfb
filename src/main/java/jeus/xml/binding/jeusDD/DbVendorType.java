/*
 * Maps each allowed db-vendor XML token to a constant; JAXB reads and writes the lowercase
 * XmlEnumValue strings, and value and fromValue convert between them by hand.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "db-vendorType")
@XmlEnum
public enum DbVendorType {

    @XmlEnumValue("oracle")
    ORACLE("oracle"),
    @XmlEnumValue("informix")
    INFORMIX("informix"),
    @XmlEnumValue("db2")
    DB_2("db2"),
    @XmlEnumValue("mssql")
    MSSQL("mssql"),
    @XmlEnumValue("sybase")
    SYBASE("sybase"),
    @XmlEnumValue("hsql")
    HSQL("hsql"),
    @XmlEnumValue("cloudscape")
    CLOUDSCAPE("cloudscape"),
    @XmlEnumValue("mysql")
    MYSQL("mysql");
    private final String value;

    DbVendorType(String v) {
        value = v;
    }

    
    public String value() {
        return value;
    }

    /**
     * Scans all constants for an exact, case-sensitive match; an unknown token or null falls
     * through to IllegalArgumentException.
     */
    public static DbVendorType fromValue(String v) {
        for (DbVendorType c: DbVendorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
