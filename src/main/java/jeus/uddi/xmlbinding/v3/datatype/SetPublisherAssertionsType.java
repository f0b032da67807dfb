/*
 * Models a set_publisherAssertions request: an optional authInfo and a list of
 * PublisherAssertionType entries, written in that order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for set_publisherAssertions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_publisherAssertions", propOrder = {"authInfo", "publisherAssertion"})
public class SetPublisherAssertionsType {

    protected String authInfo;
    // The list is not marked required, so the mapping allows it to be empty. Entries are added
    // through getPublisherAssertion, which returns this same list.
    protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public List<PublisherAssertionType> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<PublisherAssertionType>();
        }
        return this.publisherAssertion;
    }

}
