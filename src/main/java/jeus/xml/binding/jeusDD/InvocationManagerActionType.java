/*
 * Lists the three actions an invocation manager setting can take, each tied to the exact text used
 * in the XML.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "invocation-manager-actionType")
@XmlEnum
public enum InvocationManagerActionType {
    @XmlEnumValue("NoAction")
    NO_ACTION("NoAction"),
    @XmlEnumValue("Warning")
    WARNING("Warning"),
    @XmlEnumValue("AutoClose")
    AUTO_CLOSE("AutoClose");
	
    private final String value;

    InvocationManagerActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches by exact, case-sensitive text; unknown text or null throws IllegalArgumentException.
     */
    public static InvocationManagerActionType fromValue(String v) {
        for (InvocationManagerActionType c: InvocationManagerActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
