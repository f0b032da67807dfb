/*
 * Binds the three generator-typeType schema values to Java constants for JAXB, with each XML value
 * spelled as its upper-case constant name.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "generator-typeType")
@XmlEnum
public enum GeneratorTypeType {

    @XmlEnumValue("ORACLE")
    ORACLE("ORACLE"),
    @XmlEnumValue("MSSQL")
    MSSQL("MSSQL"),
    @XmlEnumValue("USER_KEY_TABLE")
    USER_KEY_TABLE("USER_KEY_TABLE");
    private final String value;

    GeneratorTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static GeneratorTypeType fromValue(String v) {
        // Matches on the stored value rather than name(), though here the two agree; "oracle" in
        // lower case throws.
        for (GeneratorTypeType c: GeneratorTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
