/*
 * Maps the three database-insert-delayType tokens to constants named exactly like their XML
 * values, so name() and value() agree here. value() gives the token for marshalling, and fromValue
 * reverses it.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "database-insert-delayType")
@XmlEnum
public enum DatabaseInsertDelayType {

    @XmlEnumValue("ejbCreate")
    ejbCreate("ejbCreate"),
    @XmlEnumValue("ejbPostCreate")
    ejbPostCreate("ejbPostCreate"),
    @XmlEnumValue("commit")
    commit("commit");
    /**
     * The token compared by fromValue. Matching is case-sensitive, so "Commit" does not resolve to
     * commit.
     */
    private final String value;

    DatabaseInsertDelayType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static DatabaseInsertDelayType fromValue(String v) {
        for (DatabaseInsertDelayType c: DatabaseInsertDelayType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
