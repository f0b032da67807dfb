/*
 * Maps the service-refType XML complex type onto a field-bound JAXB bean whose twelve child
 * properties are written in the propOrder sequence, with an id attribute alongside. Four of them
 * are lists, for descriptions, display names, icons and injection targets. Each list is created on
 * first get, counted as set only when non-empty and nulled by its unset method. The other eight
 * are single values with a setter and a null check. A private JeusBinding kept out of the XML
 * backs the info map and comments, and getRootName answers ejb-jar.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for service-refType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-refType", propOrder = {"description", "displayName", "icon", "serviceRefName", "serviceInterface", "serviceRefType", "wsdlFile", "jaxrpcMappingFile", "serviceQname", "handlerChains", "mappedName", "injectionTarget"})
public class ServiceRefType implements Serializable {

    // Filled by JAXB straight into the field, so it may stay null if the document has no
    // description and the getter is never called.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    @XmlElement(name = "icon")
    protected List<IconType> icon;
    // Required in the binding, yet setServiceRefName stores null unchecked and isSetServiceRefName
    // then says false.
    @XmlElement(name = "service-ref-name", required = true)
    protected JndiNameType serviceRefName;
    // Also required; like every setter here, setServiceInterface performs no validation.
    @XmlElement(name = "service-interface", required = true)
    protected FullyQualifiedClassType serviceInterface;
    // Same class-name type as serviceInterface, but kept and checked separately; nothing links the
    // two values.
    @XmlElement(name = "service-ref-type")
    protected FullyQualifiedClassType serviceRefType;
    @XmlElement(name = "wsdl-file")
    protected XsdAnyURIType wsdlFile;
    @XmlElement(name = "jaxrpc-mapping-file")
    protected PathType jaxrpcMappingFile;
    @XmlElement(name = "service-qname")
    protected XsdQNameType serviceQname;
    // One container element for handler chains, not a list, so at most one handler-chains block is
    // held.
    @XmlElement(name = "handler-chains")
    protected ServiceRefHandlerChainsType handlerChains;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    // Order is kept as the injection-target elements appear.
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    // Collapsed on unmarshal, so "s   3 " is held as "s 3"; @XmlID makes it the object's XML
    // identifier.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public boolean isSetDescription() {
        // Null and empty both read as unset.
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        // Clearing to null makes isSetDescription false and lets the next getDescription build a
        // new list.
        this.description = null;
    }

    /**
     * The live list of the displayName property; null reads as a new empty list.
     */
    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList<DisplayNameType>();
        }
        return this.displayName;
    }

    public boolean isSetDisplayName() {
        // An empty display-name list created by the getter still leaves this false.
        return ((this.displayName!= null)&&(!this.displayName.isEmpty()));
    }

    public void unsetDisplayName() {
        this.displayName = null;
    }

    /**
     * The live list of the icon property; null reads as a new empty list.
     */
    public List<IconType> getIcon() {
        if (icon == null) {
            icon = new ArrayList<IconType>();
        }
        return this.icon;
    }

    public boolean isSetIcon() {
        return ((this.icon!= null)&&(!this.icon.isEmpty()));
    }

    public void unsetIcon() {
        // Afterwards getIcon starts a new list; one returned earlier no longer reaches this
        // object.
        this.icon = null;
    }

    public JndiNameType getServiceRefName() {
        return serviceRefName;
    }

    public void setServiceRefName(JndiNameType value) {
        this.serviceRefName = value;
    }

    public boolean isSetServiceRefName() {
        return (this.serviceRefName!= null);
    }

    public FullyQualifiedClassType getServiceInterface() {
        return serviceInterface;
    }

    public void setServiceInterface(FullyQualifiedClassType value) {
        this.serviceInterface = value;
    }

    public boolean isSetServiceInterface() {
        return (this.serviceInterface!= null);
    }

    public FullyQualifiedClassType getServiceRefType() {
        return serviceRefType;
    }

    public void setServiceRefType(FullyQualifiedClassType value) {
        this.serviceRefType = value;
    }

    public boolean isSetServiceRefType() {
        return (this.serviceRefType!= null);
    }

    public XsdAnyURIType getWsdlFile() {
        return wsdlFile;
    }

    public void setWsdlFile(XsdAnyURIType value) {
        this.wsdlFile = value;
    }

    public boolean isSetWsdlFile() {
        return (this.wsdlFile!= null);
    }

    public PathType getJaxrpcMappingFile() {
        return jaxrpcMappingFile;
    }

    public void setJaxrpcMappingFile(PathType value) {
        this.jaxrpcMappingFile = value;
    }

    public boolean isSetJaxrpcMappingFile() {
        return (this.jaxrpcMappingFile!= null);
    }

    public XsdQNameType getServiceQname() {
        return serviceQname;
    }

    public void setServiceQname(XsdQNameType value) {
        this.serviceQname = value;
    }

    public boolean isSetServiceQname() {
        return (this.serviceQname!= null);
    }

    public ServiceRefHandlerChainsType getHandlerChains() {
        return handlerChains;
    }

    public void setHandlerChains(ServiceRefHandlerChainsType value) {
        this.handlerChains = value;
    }

    public boolean isSetHandlerChains() {
        // Null means no handler-chains element is present.
        return (this.handlerChains!= null);
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    public boolean isSetMappedName() {
        return (this.mappedName!= null);
    }

    /**
     * The live list of the injectionTarget property; null reads as a new empty list.
     */
    public List<InjectionTargetType> getInjectionTarget() {
        if (injectionTarget == null) {
            injectionTarget = new ArrayList<InjectionTargetType>();
        }
        return this.injectionTarget;
    }

    public boolean isSetInjectionTarget() {
        // True once at least one injection target has been added.
        return ((this.injectionTarget!= null)&&(!this.injectionTarget.isEmpty()));
    }

    public void unsetInjectionTarget() {
        this.injectionTarget = null;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Static, so every instance shares one map; unknown names return null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        // Forwards to this object's JeusBinding rather than to any XML-bound field.
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Kept out of the XML by @XmlTransient and created with each instance, so the delegating
    // methods above find it present.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
