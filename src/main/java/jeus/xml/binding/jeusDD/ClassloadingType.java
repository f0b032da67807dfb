/*
 * Maps the classloadingType schema values SHARED and ISOLATED to constants. The XML text equals
 * the constant name, value() returns it, and fromValue's exact, case-sensitive match turns it back
 * into the constant.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "classloadingType")
@XmlEnum
public enum ClassloadingType {

    @XmlEnumValue("SHARED")
    SHARED("SHARED"),
    @XmlEnumValue("ISOLATED")
    ISOLATED("ISOLATED");
    /**
     * Set once by the constructor and never changed.
     */
    private final String value;

    ClassloadingType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ClassloadingType fromValue(String v) {
        for (ClassloadingType c: ClassloadingType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
