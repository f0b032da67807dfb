/*
 * Maps the three locationType values, header, body and attachment, to constants that convert to
 * and from their XML strings through value() and fromValue.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "locationType")
@XmlEnum
public enum LocationType {

    @XmlEnumValue("header")
    HEADER("header"),
    @XmlEnumValue("body")
    BODY("body"),
    @XmlEnumValue("attachment")
    ATTACHMENT("attachment");
    private final String value;

    LocationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static LocationType fromValue(String v) {
        // The loop compares against each constant's own value, so a null argument matches nothing
        // and falls through to the exception.
        for (LocationType c: LocationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
