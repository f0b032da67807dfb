/*
 * Binds a service-ref_handler-chainsType element, which holds any number of handler-chain children
 * and an optional id attribute. JAXB binds the fields directly. The handler-chain list is created
 * by getHandlerChain on first call and dropped by unsetHandlerChain. A per-instance JeusBinding,
 * excluded from XML, backs getInfoMap and getComments, and getRootName reports
 * "application-client".
 */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-ref_handler-chainsType", propOrder = {
    "handlerChain"
})
public class ServiceRefHandlerChainsType implements java.io.Serializable {

    // Each list entry is marshalled as its own handler-chain element, in list order.
    @XmlElement(name = "handler-chain")
    protected List<ServiceRefHandlerChainType> handlerChain;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    // Returns the live list, creating it empty when absent; callers modify it in place.
    public List<ServiceRefHandlerChainType> getHandlerChain()
    {
        if (handlerChain == null) {
            handlerChain = new ArrayList<ServiceRefHandlerChainType>();
        }
        return this.handlerChain;
    }

    // False when the list is null or empty.
    public boolean isSetHandlerChain()
    {
        return ((this.handlerChain!= null)&&(!this.handlerChain.isEmpty()));
    }

    // The next getHandlerChain call then starts from a new empty list.
    public void unsetHandlerChain()
    {
        this.handlerChain = null;
    }

    public java.lang.String getId()
    {
        return id;
    }

    public void setId(java.lang.String value)
    {
        this.id = value;
    }

    public boolean isSetId()
    {
        return (this.id!= null);
    }

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    // The argument is unused.
    public java.lang.String getRootName(String dummy) {
        return "application-client";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

}
