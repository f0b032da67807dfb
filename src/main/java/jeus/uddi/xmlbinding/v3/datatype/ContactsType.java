/*
 * Holds the repeated contact elements of contacts in a list that JAXB fills and writes in list
 * order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for contacts complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contacts", propOrder = {"contact"})
public class ContactsType {

    // Required in the binding; an empty list yields no contact elements.
    @XmlElement(required = true)
    protected List<ContactType> contact = new Vector<ContactType>();

    // Returns the live list and restores it as an empty Vector if it was nulled.
    public List<ContactType> getContact() {
        if (contact == null) {
            contact = new Vector<ContactType>();
        }
        return this.contact;
    }

}
