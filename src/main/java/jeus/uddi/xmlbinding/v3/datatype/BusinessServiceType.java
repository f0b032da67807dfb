/*
 * Maps a business service record to and from XML through JAXB field binding. It carries repeated
 * name and description elements, an optional binding template container and category bag, then any
 * number of signatures, in that order. The service and business keys are attributes. Repeated
 * parts live in lists that callers fill through the getters, since those parts have no setters.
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
@XmlType(name = "businessService", propOrder = {
        "name",
        "description",
        "bindingTemplates",
        "categoryBag",
        "signature"
})
public class BusinessServiceType {

    protected List<NameType> name;
    protected List<DescriptionType> description;
    protected BindingTemplatesType bindingTemplates;
    protected CategoryBagType categoryBag;
    // Signature elements are written in the W3C XML Signature namespace rather than the class's
    // own namespace, and each list entry becomes one Signature element.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected List<SignatureType> signature;
    @XmlAttribute
    protected String serviceKey;
    @XmlAttribute
    protected String businessKey;

    // The three lists start as empty Vectors, so a fresh object marshals with none of those
    // elements and the getters return the same list on every call.
    public BusinessServiceType() {
        this.name = new Vector<NameType>();
        this.description = new Vector<DescriptionType>();
        this.signature = new Vector<SignatureType>();
    }

    public List<NameType> getName() {
        // Replaces a null field with a new empty Vector, so callers never get null and any
        // additions to the returned list stay on this object.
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

    public BindingTemplatesType getBindingTemplates() {
        return bindingTemplates;
    }

    public void setBindingTemplates(BindingTemplatesType value) {
        this.bindingTemplates = value;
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

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }
}
