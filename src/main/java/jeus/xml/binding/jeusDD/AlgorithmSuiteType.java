/*
 * Enumerates the two algorithm-suiteType values. Each constant keeps its exact XML spelling, which
 * value() returns and fromValue compares case-sensitively: fromValue("TripleDes") gives
 * TRIPLE_DES, while "tripledes" throws.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "algorithm-suiteType")
@XmlEnum
public enum AlgorithmSuiteType {

    @XmlEnumValue("Basic128")
    BASIC128("Basic128"),
    @XmlEnumValue("TripleDes")
    TRIPLE_DES("TripleDes");
    private final String value;

    AlgorithmSuiteType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static AlgorithmSuiteType fromValue(String v) {
        for (AlgorithmSuiteType c: AlgorithmSuiteType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
