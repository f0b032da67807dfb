/*
 * Holds a contact entry for JAXB, with descriptions, person names, phones, emails and addresses as
 * repeated child elements in that order, plus an optional useType attribute. Each repeated part is
 * a list that the constructor creates empty and its getter guards again. Callers change the
 * contents by editing the list the getter returns.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contact", propOrder = {
        "description",
        "personName",
        "phone",
        "email",
        "address"
})
public class ContactType {

    protected List<DescriptionType> description;
    // Person names are marked required only for schema purposes. Nothing here checks that the list
    // is non-empty before marshalling, and the constructor starts it empty.
    @XmlElement(required = true)
    protected List<PersonNameType> personName;
    protected List<PhoneType> phone;
    protected List<EmailType> email;
    protected List<AddressType> address;
    @XmlAttribute
    protected String useType;

    public ContactType() {
        this.description = new Vector<DescriptionType>();
        this.personName = new Vector<PersonNameType>();
        this.phone = new Vector<PhoneType>();
        this.email = new Vector<EmailType>();
        this.address = new Vector<AddressType>();
    }

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public List<PersonNameType> getPersonName() {
        // This getter uses the same null guard as the other list getters: a null field is replaced
        // by a new empty Vector, so the caller's edits land on this object.
        if (personName == null) {
            personName = new Vector<PersonNameType>();
        }
        return this.personName;
    }

    public List<PhoneType> getPhone() {
        if (phone == null) {
            phone = new Vector<PhoneType>();
        }
        return this.phone;
    }

    public List<EmailType> getEmail() {
        if (email == null) {
            email = new Vector<EmailType>();
        }
        return this.email;
    }

    public List<AddressType> getAddress() {
        if (address == null) {
            address = new Vector<AddressType>();
        }
        return this.address;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String value) {
        this.useType = value;
    }
}
