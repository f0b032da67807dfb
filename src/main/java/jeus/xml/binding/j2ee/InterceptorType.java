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
 * <p>Java class for interceptorType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interceptorType", propOrder = {"description", "interceptorClass", "aroundInvoke", "envEntry", "ejbRef", "ejbLocalRef", "serviceRef", "resourceRef", "resourceEnvRef", "messageDestinationRef", "persistenceContextRef", "persistenceUnitRef", "postConstruct", "preDestroy", "postActivate", "prePassivate"})
public class InterceptorType implements Serializable {

    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "interceptor-class", required = true)
    protected FullyQualifiedClassType interceptorClass;
    @XmlElement(name = "around-invoke")
    protected List<AroundInvokeType> aroundInvoke;
    @XmlElement(name = "env-entry")
    protected List<EnvEntryType> envEntry;
    @XmlElement(name = "ejb-ref")
    protected List<EjbRefType> ejbRef;
    @XmlElement(name = "ejb-local-ref")
    protected List<EjbLocalRefType> ejbLocalRef;
    @XmlElement(name = "service-ref")
    protected List<ServiceRefType> serviceRef;
    @XmlElement(name = "resource-ref")
    protected List<ResourceRefType> resourceRef;
    @XmlElement(name = "resource-env-ref")
    protected List<ResourceEnvRefType> resourceEnvRef;
    @XmlElement(name = "message-destination-ref")
    protected List<MessageDestinationRefType> messageDestinationRef;
    @XmlElement(name = "persistence-context-ref")
    protected List<PersistenceContextRefType> persistenceContextRef;
    @XmlElement(name = "persistence-unit-ref")
    protected List<PersistenceUnitRefType> persistenceUnitRef;
    @XmlElement(name = "post-construct")
    protected List<LifecycleCallbackType> postConstruct;
    @XmlElement(name = "pre-destroy")
    protected List<LifecycleCallbackType> preDestroy;
    @XmlElement(name = "post-activate")
    protected List<LifecycleCallbackType> postActivate;
    @XmlElement(name = "pre-passivate")
    protected List<LifecycleCallbackType> prePassivate;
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
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        this.description = null;
    }

    public FullyQualifiedClassType getInterceptorClass() {
        return interceptorClass;
    }

    public void setInterceptorClass(FullyQualifiedClassType value) {
        this.interceptorClass = value;
    }

    public boolean isSetInterceptorClass() {
        return (this.interceptorClass!= null);
    }

    /**
     * The live list of the aroundInvoke property; null reads as a new empty list.
     */
    public List<AroundInvokeType> getAroundInvoke() {
        if (aroundInvoke == null) {
            aroundInvoke = new ArrayList<AroundInvokeType>();
        }
        return this.aroundInvoke;
    }

    public boolean isSetAroundInvoke() {
        return ((this.aroundInvoke!= null)&&(!this.aroundInvoke.isEmpty()));
    }

    public void unsetAroundInvoke() {
        this.aroundInvoke = null;
    }

    /**
     * The live list of the envEntry property; null reads as a new empty list.
     */
    public List<EnvEntryType> getEnvEntry() {
        if (envEntry == null) {
            envEntry = new ArrayList<EnvEntryType>();
        }
        return this.envEntry;
    }

    public boolean isSetEnvEntry() {
        return ((this.envEntry!= null)&&(!this.envEntry.isEmpty()));
    }

    public void unsetEnvEntry() {
        this.envEntry = null;
    }

    /**
     * The live list of the ejbRef property; null reads as a new empty list.
     */
    public List<EjbRefType> getEjbRef() {
        if (ejbRef == null) {
            ejbRef = new ArrayList<EjbRefType>();
        }
        return this.ejbRef;
    }

    public boolean isSetEjbRef() {
        return ((this.ejbRef!= null)&&(!this.ejbRef.isEmpty()));
    }

    public void unsetEjbRef() {
        this.ejbRef = null;
    }

    /**
     * The live list of the ejbLocalRef property; null reads as a new empty list.
     */
    public List<EjbLocalRefType> getEjbLocalRef() {
        if (ejbLocalRef == null) {
            ejbLocalRef = new ArrayList<EjbLocalRefType>();
        }
        return this.ejbLocalRef;
    }

    public boolean isSetEjbLocalRef() {
        return ((this.ejbLocalRef!= null)&&(!this.ejbLocalRef.isEmpty()));
    }

    public void unsetEjbLocalRef() {
        this.ejbLocalRef = null;
    }

    /**
     * The live list of the serviceRef property; null reads as a new empty list.
     */
    public List<ServiceRefType> getServiceRef() {
        if (serviceRef == null) {
            serviceRef = new ArrayList<ServiceRefType>();
        }
        return this.serviceRef;
    }

    public boolean isSetServiceRef() {
        return ((this.serviceRef!= null)&&(!this.serviceRef.isEmpty()));
    }

    public void unsetServiceRef() {
        this.serviceRef = null;
    }

    /**
     * The live list of the resourceRef property; null reads as a new empty list.
     */
    public List<ResourceRefType> getResourceRef() {
        if (resourceRef == null) {
            resourceRef = new ArrayList<ResourceRefType>();
        }
        return this.resourceRef;
    }

    public boolean isSetResourceRef() {
        return ((this.resourceRef!= null)&&(!this.resourceRef.isEmpty()));
    }

    public void unsetResourceRef() {
        this.resourceRef = null;
    }

    /**
     * The live list of the resourceEnvRef property; null reads as a new empty list.
     */
    public List<ResourceEnvRefType> getResourceEnvRef() {
        if (resourceEnvRef == null) {
            resourceEnvRef = new ArrayList<ResourceEnvRefType>();
        }
        return this.resourceEnvRef;
    }

    public boolean isSetResourceEnvRef() {
        return ((this.resourceEnvRef!= null)&&(!this.resourceEnvRef.isEmpty()));
    }

    public void unsetResourceEnvRef() {
        this.resourceEnvRef = null;
    }

    /**
     * The live list of the messageDestinationRef property; null reads as a new empty list.
     */
    public List<MessageDestinationRefType> getMessageDestinationRef() {
        if (messageDestinationRef == null) {
            messageDestinationRef = new ArrayList<MessageDestinationRefType>();
        }
        return this.messageDestinationRef;
    }

    public boolean isSetMessageDestinationRef() {
        return ((this.messageDestinationRef!= null)&&(!this.messageDestinationRef.isEmpty()));
    }

    public void unsetMessageDestinationRef() {
        this.messageDestinationRef = null;
    }

    /**
     * The live list of the persistenceContextRef property; null reads as a new empty list.
     */
    public List<PersistenceContextRefType> getPersistenceContextRef() {
        if (persistenceContextRef == null) {
            persistenceContextRef = new ArrayList<PersistenceContextRefType>();
        }
        return this.persistenceContextRef;
    }

    public boolean isSetPersistenceContextRef() {
        return ((this.persistenceContextRef!= null)&&(!this.persistenceContextRef.isEmpty()));
    }

    public void unsetPersistenceContextRef() {
        this.persistenceContextRef = null;
    }

    /**
     * The live list of the persistenceUnitRef property; null reads as a new empty list.
     */
    public List<PersistenceUnitRefType> getPersistenceUnitRef() {
        if (persistenceUnitRef == null) {
            persistenceUnitRef = new ArrayList<PersistenceUnitRefType>();
        }
        return this.persistenceUnitRef;
    }

    public boolean isSetPersistenceUnitRef() {
        return ((this.persistenceUnitRef!= null)&&(!this.persistenceUnitRef.isEmpty()));
    }

    public void unsetPersistenceUnitRef() {
        this.persistenceUnitRef = null;
    }

    /**
     * The live list of the postConstruct property; null reads as a new empty list.
     */
    public List<LifecycleCallbackType> getPostConstruct() {
        if (postConstruct == null) {
            postConstruct = new ArrayList<LifecycleCallbackType>();
        }
        return this.postConstruct;
    }

    public boolean isSetPostConstruct() {
        return ((this.postConstruct!= null)&&(!this.postConstruct.isEmpty()));
    }

    public void unsetPostConstruct() {
        this.postConstruct = null;
    }

    /**
     * The live list of the preDestroy property; null reads as a new empty list.
     */
    public List<LifecycleCallbackType> getPreDestroy() {
        if (preDestroy == null) {
            preDestroy = new ArrayList<LifecycleCallbackType>();
        }
        return this.preDestroy;
    }

    public boolean isSetPreDestroy() {
        return ((this.preDestroy!= null)&&(!this.preDestroy.isEmpty()));
    }

    public void unsetPreDestroy() {
        this.preDestroy = null;
    }

    /**
     * The live list of the postActivate property; null reads as a new empty list.
     */
    public List<LifecycleCallbackType> getPostActivate() {
        if (postActivate == null) {
            postActivate = new ArrayList<LifecycleCallbackType>();
        }
        return this.postActivate;
    }

    public boolean isSetPostActivate() {
        return ((this.postActivate!= null)&&(!this.postActivate.isEmpty()));
    }

    public void unsetPostActivate() {
        this.postActivate = null;
    }

    /**
     * The live list of the prePassivate property; null reads as a new empty list.
     */
    public List<LifecycleCallbackType> getPrePassivate() {
        if (prePassivate == null) {
            prePassivate = new ArrayList<LifecycleCallbackType>();
        }
        return this.prePassivate;
    }

    public boolean isSetPrePassivate() {
        return ((this.prePassivate!= null)&&(!this.prePassivate.isEmpty()));
    }

    public void unsetPrePassivate() {
        this.prePassivate = null;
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

    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
