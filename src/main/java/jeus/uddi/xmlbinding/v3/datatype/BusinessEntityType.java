/*
 * Binds businessEntity as discoveryURLs, names, descriptions, contacts, businessServices,
 * identifierBag, categoryBag and signatures, written as child elements in propOrder sequence, plus
 * an optional businessKey attribute. Single-valued children are plain get/set fields. Names,
 * descriptions and signatures are lists reached only through their getters, each of which turns a
 * null field into an empty Vector. Field access means JAXB reads the fields directly, so the
 * getter logic does not run during marshalling.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import jeus.uddi.xmlbinding.v3.signature.SignatureType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessEntity", propOrder = {
    "discoveryURLs",
    "name",
    "description",
    "contacts",
    "businessServices",
    "identifierBag",
    "categoryBag",
    "signature"
})
public class BusinessEntityType {

    protected DiscoveryURLsType discoveryURLs;
    // Required in the derived schema and can hold many names, yet it starts empty and nothing here
    // ensures at least one name.
    @XmlElement(required = true)
    protected List<NameType> name = new Vector<NameType>();
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    protected ContactsType contacts;
    protected BusinessServicesType businessServices;
    protected IdentifierBagType identifierBag;
    protected CategoryBagType categoryBag;
    // Bound to Signature in the XML Digital Signature namespace, not this type's namespace.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected List<SignatureType> signature = new Vector<SignatureType>();
    // Optional here, unlike BusinessInfoType, where businessKey is required; it may be null.
    @XmlAttribute
    protected String businessKey;

    public DiscoveryURLsType getDiscoveryURLs() {
        return discoveryURLs;
    }

    public void setDiscoveryURLs(DiscoveryURLsType value) {
        this.discoveryURLs = value;
    }

    // Returns the live list; with no setter, names are added to it directly.
    public List<NameType> getName() {
        if (name == null) {
            name = new Vector<NameType>();
        }
        return this.name;
    }

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public ContactsType getContacts() {
        return contacts;
    }

    public void setContacts(ContactsType value) {
        this.contacts = value;
    }

    public BusinessServicesType getBusinessServices() {
        return businessServices;
    }

    public void setBusinessServices(BusinessServicesType value) {
        this.businessServices = value;
    }

    public IdentifierBagType getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(IdentifierBagType value) {
        this.identifierBag = value;
    }

    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBagType value) {
        this.categoryBag = value;
    }

    public List<SignatureType> getSignature() {
        if (signature == null) {
            signature = new Vector<SignatureType>();
        }
        return this.signature;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }


}
