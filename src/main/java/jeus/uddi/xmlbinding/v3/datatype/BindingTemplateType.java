/*
 * Binds bindingTemplate as descriptions, optional accessPoint and hostingRedirector elements,
 * tModelInstanceDetails, a categoryBag and any XML signatures, written in propOrder sequence, plus
 * optional bindingKey and serviceKey attributes. Nothing here stops accessPoint and
 * hostingRedirector from both being set, or from neither being set. Multi-valued parts are filled
 * through the lists their getters return, and single-valued parts through setters.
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
@XmlType(name = "bindingTemplate", propOrder = {
    "description",
    "accessPoint",
    "hostingRedirector",
    "tModelInstanceDetails",
    "categoryBag",
    "signature"
})
public class BindingTemplateType {

    // Fields with no annotation are still bound as elements under field access, and each may be
    // null or empty when absent.
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    protected AccessPointType accessPoint;
    protected HostingRedirectorType hostingRedirector;
    protected TModelInstanceDetailsType tModelInstanceDetails;
    protected CategoryBagType categoryBag;
    // Written as Signature elements in the XML Digital Signature namespace rather than this type's
    // namespace, so this name and namespace must match the signature markup.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected List<SignatureType> signature = new Vector<SignatureType>();
    // Both keys are optional attributes and may be null.
    @XmlAttribute
    protected String bindingKey;
    @XmlAttribute
    protected String serviceKey;

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<DescriptionType>();
        }
        return this.description;
    }

    public AccessPointType getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPointType value) {
        this.accessPoint = value;
    }

    public HostingRedirectorType getHostingRedirector() {
        return hostingRedirector;
    }

    public void setHostingRedirector(HostingRedirectorType value) {
        this.hostingRedirector = value;
    }

    public TModelInstanceDetailsType getTModelInstanceDetails() {
        return tModelInstanceDetails;
    }

    public void setTModelInstanceDetails(TModelInstanceDetailsType value) {
        this.tModelInstanceDetails = value;
    }

    public CategoryBagType getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBagType value) {
        this.categoryBag = value;
    }

    // Like getDescription, swaps a null field for an empty Vector so callers can add signatures
    // directly.
    public List<SignatureType> getSignature() {
        if (signature == null) {
            signature = new Vector<SignatureType>();
        }
        return this.signature;
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String value) {
        this.bindingKey = value;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

}
