/*
 * Binds a service-endpoint-interface-mappingType element: an interface class name, a WSDL port
 * type and a WSDL binding as qualified names, any number of method mappings, and an optional id
 * attribute. JAXB accesses the fields directly and writes the children in the order given by
 * propOrder. The three single-valued children have plain get, set and isSet methods. The
 * method-mapping list is created by its getter on first use and discarded by its unset method. A
 * per-instance JeusBinding, kept out of the XML, supplies getInfoMap and getComments, and
 * getRootName answers "java-wsdl-mapping".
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
@XmlType(name = "service-endpoint-interface-mappingType", propOrder = {
    "serviceEndpointInterface",
    "wsdlPortType",
    "wsdlBinding",
    "serviceEndpointMethodMapping"
})
public class ServiceEndpointInterfaceMappingType implements java.io.Serializable
{

    // The three single-valued children here are all marked required = true, yet their setters
    // accept null, which the matching isSet methods then report as unset.
    @XmlElement(name = "service-endpoint-interface", required = true)
    protected FullyQualifiedClassType serviceEndpointInterface;
    @XmlElement(name = "wsdl-port-type", required = true)
    protected XsdQNameType wsdlPortType;
    @XmlElement(name = "wsdl-binding", required = true)
    protected XsdQNameType wsdlBinding;
    // Each entry in this list is written as its own service-endpoint-method-mapping element, in
    // list order.
    @XmlElement(name = "service-endpoint-method-mapping")
    protected List<ServiceEndpointMethodMappingType> serviceEndpointMethodMapping;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    public FullyQualifiedClassType getServiceEndpointInterface()
    {
        return serviceEndpointInterface;
    }

    public void setServiceEndpointInterface(FullyQualifiedClassType value)
    {
        this.serviceEndpointInterface = value;
    }

    public boolean isSetServiceEndpointInterface()
    {
        return (this.serviceEndpointInterface != null);
    }

    public XsdQNameType getWsdlPortType()
    {
        return wsdlPortType;
    }

    public void setWsdlPortType(XsdQNameType value)
    {
        this.wsdlPortType = value;
    }

    public boolean isSetWsdlPortType()
    {
        return (this.wsdlPortType != null);
    }

    public XsdQNameType getWsdlBinding()
    {
        return wsdlBinding;
    }

    public void setWsdlBinding(XsdQNameType value)
    {
        this.wsdlBinding = value;
    }

    public boolean isSetWsdlBinding()
    {
        return (this.wsdlBinding != null);
    }

    // Creates an empty list on first call and returns the same live list afterwards; there is no
    // setter, so entries are added through it.
    public List<ServiceEndpointMethodMappingType> getServiceEndpointMethodMapping()
    {
        if (serviceEndpointMethodMapping == null) {
            serviceEndpointMethodMapping = new ArrayList<ServiceEndpointMethodMappingType>();
        }
        return this.serviceEndpointMethodMapping;
    }

    // A list that exists but is empty still counts as unset.
    public boolean isSetServiceEndpointMethodMapping()
    {
        return ((this.serviceEndpointMethodMapping != null) && (!this.serviceEndpointMethodMapping.isEmpty()));
    }

    // The next getServiceEndpointMethodMapping call then builds a fresh empty list.
    public void unsetServiceEndpointMethodMapping()
    {
        this.serviceEndpointMethodMapping = null;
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
        return (this.id != null);
    }

    // Because this map is static, it is shared by every instance, and _getElementId reads from it.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    protected java.lang.String _getElementId(java.lang.String elementName)
    {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    // The argument is ignored, so "java-wsdl-mapping" is returned for any input.
    public java.lang.String getRootName(String dummy)
    {
        return "java-wsdl-mapping";
    }

    public java.util.HashMap getInfoMap()
    {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments()
    {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding()
    {
        return __jeusBinding;
    }

}
