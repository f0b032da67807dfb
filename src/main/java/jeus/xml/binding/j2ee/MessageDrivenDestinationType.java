/*
 * Binds a message-driven destination: a required destination type followed by an optional
 * subscription durability. Each field has a getter, a setter and an isSet method that tests for
 * null. Each instance also has a JeusBinding helper, hidden from JAXB, that backs the info map and
 * comment list, and the root name is fixed to ejb-jar.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

@SuppressWarnings({"ALL"})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message-driven-destinationType", propOrder = {
        "destinationType",
        "subscriptionDurability"
})
public class MessageDrivenDestinationType implements Serializable {
    // Required in the schema, but setDestinationType(null) is accepted and makes
    // isSetDestinationType return false.
    @XmlElement(name = "destination-type", required = true)
    protected DestinationTypeType destinationType;
    // Optional element; leaving it null omits it from the output.
    @XmlElement(name = "subscription-durability")
    protected SubscriptionDurabilityType subscriptionDurability;

    public DestinationTypeType getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(DestinationTypeType value) {
        this.destinationType = value;
    }

    public boolean isSetDestinationType() {
        return this.destinationType != null;
    }

    public SubscriptionDurabilityType getSubscriptionDurability() {
        return subscriptionDurability;
    }

    public void setSubscriptionDurability(SubscriptionDurabilityType value) {
        this.subscriptionDurability = value;
    }

    public boolean isSetSubscriptionDurability() {
        return this.subscriptionDurability != null;
    }

    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the root name is fixed for this class.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    // Per-instance and never reassigned, so getJeusBinding, getInfoMap and getComments all read
    // through the same helper.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }
}
