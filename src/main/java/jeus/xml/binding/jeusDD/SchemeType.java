/*
 * Binds schemeType, the two URL schemes http and https, to enum constants whose value field holds
 * the exact XML token.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "schemeType")
@XmlEnum
public enum SchemeType {

    @XmlEnumValue("http")
    HTTP("http"),
    @XmlEnumValue("https")
    HTTPS("https");
    private final String value;

    SchemeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static SchemeType fromValue(String v) {
        for (SchemeType c: SchemeType.values()) {
            // Lookup is case-sensitive: fromValue("https") returns HTTPS, but "HTTPS" falls
            // through to the exception.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
