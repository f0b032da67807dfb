/*
 * Maps the class-ftp-unitType schema values CLASS and JAR to enum constants whose names equal
 * their XML text. value() and fromValue convert in each direction, and the match is
 * case-sensitive, so "jar" is rejected.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "class-ftp-unitType")
@XmlEnum
public enum ClassFtpUnitType {

    @XmlEnumValue("CLASS")
    CLASS("CLASS"),
    @XmlEnumValue("JAR")
    JAR("JAR");
    private final String value;

    ClassFtpUnitType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static ClassFtpUnitType fromValue(String v) {
        for (ClassFtpUnitType c: ClassFtpUnitType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
