/*
 * Maps the four data-source type names used in XML to enum constants; value gives a constant's XML
 * string and fromValue does the reverse lookup.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "data-source-typeType")
@XmlEnum
public enum DataSourceTypeType {

    @XmlEnumValue("DataSource")
    DATA_SOURCE("DataSource"),
    @XmlEnumValue("ConnectionPoolDataSource")
    CONNECTION_POOL_DATA_SOURCE("ConnectionPoolDataSource"),
    @XmlEnumValue("LocalXADataSource")
    LOCAL_XA_DATA_SOURCE("LocalXADataSource"),
    @XmlEnumValue("XADataSource")
    XA_DATA_SOURCE("XADataSource");
    private final String value;

    private DataSourceTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DataSourceTypeType fromValue(String v) {
        for (DataSourceTypeType c: DataSourceTypeType.values()) {
            // The match is exact and case-sensitive; any other string, null included, ends in an
            // IllegalArgumentException carrying the input.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
