/*
 * Enumerates the three values allowed for subengine-typeType, keeping each XML string for value()
 * and fromValue().
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "subengine-typeType")
@XmlEnum
public enum SubengineTypeType {

    @XmlEnumValue("ReadLocking")
    READ_LOCKING("ReadLocking"),
    @XmlEnumValue("WriteLocking")
    WRITE_LOCKING("WriteLocking"),
    @XmlEnumValue("WriteLockingFind")
    WRITE_LOCKING_FIND("WriteLockingFind");
    /**
     * The mixed-case spelling exactly as it appears in XML, for example WriteLockingFind.
     */
    private final String value;

    SubengineTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static SubengineTypeType fromValue(String v) {
        // Scans the constants in declaration order; since all values differ, at most one can
        // match.
        for (SubengineTypeType c: SubengineTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
