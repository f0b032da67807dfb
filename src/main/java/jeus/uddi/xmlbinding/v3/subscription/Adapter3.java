package jeus.uddi.xmlbinding.v3.subscription;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Converts between the xsd:dateTime text of the subscription messages and Calendar.
 */
public class Adapter3 extends XmlAdapter<String, Calendar> {

    public Calendar unmarshal(String value) {
        return (DatatypeConverter.parseDateTime(value));
    }

    public String marshal(Calendar value) {
        if (value == null) {
            return null;
        }
        return (DatatypeConverter.printDateTime(value));
    }

}
