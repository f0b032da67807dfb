/*
 * Binds the check-levelType schema enumeration of set, get and all to Java constants. JAXB
 * converts the lowercase XML text through XmlEnumValue, and value() with fromValue give the same
 * mapping in code.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "check-levelType")
@XmlEnum
public enum CheckLevelType {

    @XmlEnumValue("set")
    SET("set"),
    @XmlEnumValue("get")
    GET("get"),
    @XmlEnumValue("all")
    ALL("all");
    /**
     * Lowercase XML text that differs from the constant name only in case.
     */
    private final String value;

    CheckLevelType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static CheckLevelType fromValue(String v) {
        for (CheckLevelType c: CheckLevelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
