/*
 * Models a keyBag: a deleted flag followed by four independent key lists for tModels, businesses,
 * services and bindings, marshalled in that order. The flag uses a plain getter and setter. Each
 * list has no setter and is filled by adding to the list its getter returns.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for keyBag complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyBag", propOrder = {"deleted", "tModelKey", "businessKey", "serviceKey", "bindingKey"})
public class KeyBagType {

    // This is a primitive boolean, so it defaults to false and is always marshalled, never
    // omitted.
    protected boolean deleted;
    // Each key list is explicitly placed in the UDDI v3 API namespace, and none is marked
    // required, so any of them may be empty.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<String> tModelKey = new Vector<String>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<String> businessKey = new Vector<String>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<String> serviceKey = new Vector<String>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<String> bindingKey = new Vector<String>();

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean value) {
        this.deleted = value;
    }

    public List<String> getTModelKey() {
        if (tModelKey == null) {
            tModelKey = new Vector<String>();
        }
        return this.tModelKey;
    }

    public List<String> getBusinessKey() {
        if (businessKey == null) {
            businessKey = new Vector<String>();
        }
        return this.businessKey;
    }

    public List<String> getServiceKey() {
        if (serviceKey == null) {
            serviceKey = new Vector<String>();
        }
        return this.serviceKey;
    }

    public List<String> getBindingKey() {
        if (bindingKey == null) {
            bindingKey = new Vector<String>();
        }
        return this.bindingKey;
    }

}
