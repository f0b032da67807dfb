/*
 * Binds a publisherAssertions element to its list of PublisherAssertionType children through the
 * field.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for publisherAssertions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publisherAssertions", propOrder = {"publisherAssertion"})
public class PublisherAssertionsType {

    protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();

    // The list is not marked required, so it may be empty. The getter returns the live list,
    // replacing a null field with a new empty Vector.
    public List<PublisherAssertionType> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<PublisherAssertionType>();
        }
        return this.publisherAssertion;
    }

}
