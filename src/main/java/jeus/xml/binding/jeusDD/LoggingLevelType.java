package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for loggingLevelType.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* <p>
* <pre>
* &lt;simpleType name="loggingLevelType">
*   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
*     &lt;enumeration value="FATAL"/>
*     &lt;enumeration value="NOTICE"/>
*     &lt;enumeration value="INFORMATION"/>
*     &lt;enumeration value="DEBUG"/>
*     &lt;enumeration value="SEVERE"/>
*     &lt;enumeration value="WARNING"/>
*     &lt;enumeration value="INFO"/>
*     &lt;enumeration value="CONFIG"/>
*     &lt;enumeration value="FINE"/>
*     &lt;enumeration value="FINER"/>
*     &lt;enumeration value="FINEST"/>
*     &lt;enumeration value="ALL"/>
*   &lt;/restriction>
* &lt;/simpleType>
* </pre>
* <p>
* 
*/
@XmlType(name = "loggingLevelType")
@XmlEnum
public enum LoggingLevelType {
    /**
     * Declaration order sets ordinal() and compareTo, so reordering constants changes any
     * comparison that relies on them.
     */
    FATAL,
    NOTICE,
    INFORMATION,
    DEBUG,
    SEVERE,
    WARNING,
    INFO,
    CONFIG,
    FINE,
    FINER,
    FINEST,
    ALL;

    public String value() {
        return name();
    }

    /**
     * The text must match a constant name exactly. An unknown name throws IllegalArgumentException
     * and null throws NullPointerException.
     */
    public static LoggingLevelType fromValue(String v) {
        return valueOf(v);
    }

}
