/*
 * Maps the include and exclude values of library-files-modeType to constants, with value() and
 * fromValue converting between constant and XML string.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "library-files-modeType")
@XmlEnum
public enum LibraryFilesModeType {

    @XmlEnumValue("include")
    INCLUDE("include"),
    @XmlEnumValue("exclude")
    EXCLUDE("exclude");
    private final String value;

    LibraryFilesModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static LibraryFilesModeType fromValue(String v) {
        // values() yields the constants in declaration order, so the scan tries INCLUDE before
        // EXCLUDE and stops at the first equal string.
        for (LibraryFilesModeType c: LibraryFilesModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
