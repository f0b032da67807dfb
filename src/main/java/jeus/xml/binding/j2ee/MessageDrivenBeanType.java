/*
 * Maps the message-driven-beanType complex type to a Java object whose fields JAXB reads and
 * writes directly, and reports ejb-jar as its root element name. Single-valued elements use get,
 * set and isSet methods, where isSet means non-null. Repeated elements have no setter: each is
 * reached through a live list that is created on first get, isSet means non-empty, and unset drops
 * the list. Elements are written in the propOrder sequence given on the type, not in field order.
 * Each instance also carries its own JeusBinding for an info map and comments, plus a static
 * element-id map shared by all instances.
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
 * <p>Java class for message-driven-beanType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message-driven-beanType", propOrder = {"description", "displayName", "icon", "ejbName", "mappedName", "ejbClass", "messagingType", "timeoutMethod", "transactionType", "acknowledgeMode", "messageDrivenDestination", "messageDestinationType", "messageDestinationLink", "activationConfig", "aroundInvoke", "envEntry", "ejbRef", "ejbLocalRef", "serviceRef", "resourceRef", "resourceEnvRef", "messageDestinationRef", "persistenceContextRef", "persistenceUnitRef", "postConstruct", "preDestroy", "securityRoleRef", "securityIdentity"})
public class MessageDrivenBeanType implements Serializable {

    // JAXB fills and reads this field itself rather than going through getDescription, so a null
    // list simply writes no description elements.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    @XmlElement(name = "icon")
    protected List<IconType> icon;
    // The required flag only marks the element as mandatory in the schema mapping. setEjbName
    // still accepts null, isSetEjbName then reports false, and nothing in this class checks the
    // value before output.
    @XmlElement(name = "ejb-name", required = true)
    protected EjbNameType ejbName;
    // Optional single element: null leaves mapped-name out of the output, and there is no unset
    // method because setMappedName(null) has the same effect.
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "ejb-class")
    protected EjbClassType ejbClass;
    @XmlElement(name = "messaging-type")
    protected FullyQualifiedClassType messagingType;
    @XmlElement(name = "timeout-method")
    protected NamedMethodType timeoutMethod;
    @XmlElement(name = "transaction-type")
    protected TransactionTypeType transactionType;
    @XmlElement(name = "acknowledge-mode")
    protected AcknowledgeModeType acknowledgeMode;
    // This field, messageDestinationType and messageDestinationLink are stored independently, and
    // this class does not check them against one another.
    @XmlElement(name = "message-driven-destination")
    protected MessageDrivenDestinationType messageDrivenDestination;
    @XmlElement(name = "message-destination-type")
    protected MessageDestinationTypeType messageDestinationType;
    @XmlElement(name = "message-destination-link")
    protected MessageDestinationLinkType messageDestinationLink;
    @XmlElement(name = "activation-config")
    protected ActivationConfigType activationConfig;
    // Each repeated element keeps document order, so the first around-invoke read from XML is at
    // index 0 and is written back first.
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
    // postConstruct and preDestroy share the element type but are separate lists. An entry added
    // to one appears in the other only if the same object is also added there.
    @XmlElement(name = "post-construct")
    protected List<LifecycleCallbackType> postConstruct;
    @XmlElement(name = "pre-destroy")
    protected List<LifecycleCallbackType> preDestroy;
    @XmlElement(name = "security-role-ref")
    protected List<SecurityRoleRefType> securityRoleRef;
    // Last in propOrder, so security-identity is written after all the reference lists even if it
    // is set first.
    @XmlElement(name = "security-identity")
    protected SecurityIdentityType securityIdentity;
    // CollapsedStringAdapter trims the value and turns each internal run of whitespace into one
    // space, so "  mdb   1 " is bound as "mdb 1". @XmlID makes the value an XML ID, which must be
    // unique within a document for references to it to resolve.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        // On a fresh instance the first call replaces null with an empty ArrayList. Later calls
        // return that same list, so items are added as getDescription().add(d).
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public boolean isSetDescription() {
        // A getDescription call alone leaves the list empty and this false. After
        // getDescription().add(d) it is true, and after clear() it is false again.
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        // A list fetched before this call keeps its items but is detached, so later additions to
        // it never reach this object. The next getDescription returns a new empty list.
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
        return ((this.displayName!= null)&&(!this.displayName.isEmpty()));
    }

    public void unsetDisplayName() {
        this.displayName = null;
    }

    /**
     * The live list of the icon property; null reads as a new empty list.
     */
    public List<IconType> getIcon() {
        // Same lazy creation as getDescription: the field is never null after this method has run.
        if (icon == null) {
            icon = new ArrayList<IconType>();
        }
        return this.icon;
    }

    public boolean isSetIcon() {
        return ((this.icon!= null)&&(!this.icon.isEmpty()));
    }

    public void unsetIcon() {
        this.icon = null;
    }

    public EjbNameType getEjbName() {
        return ejbName;
    }

    // Replaces the element outright. Passing null removes it, and isSetEjbName then returns false.
    public void setEjbName(EjbNameType value) {
        this.ejbName = value;
    }

    public boolean isSetEjbName() {
        return (this.ejbName!= null);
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

    public EjbClassType getEjbClass() {
        return ejbClass;
    }

    public void setEjbClass(EjbClassType value) {
        this.ejbClass = value;
    }

    public boolean isSetEjbClass() {
        return (this.ejbClass!= null);
    }

    public FullyQualifiedClassType getMessagingType() {
        return messagingType;
    }

    public void setMessagingType(FullyQualifiedClassType value) {
        this.messagingType = value;
    }

    public boolean isSetMessagingType() {
        return (this.messagingType!= null);
    }

    public NamedMethodType getTimeoutMethod() {
        return timeoutMethod;
    }

    public void setTimeoutMethod(NamedMethodType value) {
        this.timeoutMethod = value;
    }

    public boolean isSetTimeoutMethod() {
        return (this.timeoutMethod!= null);
    }

    public TransactionTypeType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeType value) {
        this.transactionType = value;
    }

    public boolean isSetTransactionType() {
        return (this.transactionType!= null);
    }

    public AcknowledgeModeType getAcknowledgeMode() {
        return acknowledgeMode;
    }

    public void setAcknowledgeMode(AcknowledgeModeType value) {
        this.acknowledgeMode = value;
    }

    public boolean isSetAcknowledgeMode() {
        return (this.acknowledgeMode!= null);
    }

    public MessageDrivenDestinationType getMessageDrivenDestination() {
        return messageDrivenDestination;
    }

    public void setMessageDrivenDestination(MessageDrivenDestinationType value) {
        this.messageDrivenDestination = value;
    }

    public boolean isSetMessageDrivenDestination() {
        return (this.messageDrivenDestination!= null);
    }

    public MessageDestinationTypeType getMessageDestinationType() {
        return messageDestinationType;
    }

    public void setMessageDestinationType(MessageDestinationTypeType value) {
        this.messageDestinationType = value;
    }

    public boolean isSetMessageDestinationType() {
        return (this.messageDestinationType!= null);
    }

    public MessageDestinationLinkType getMessageDestinationLink() {
        return messageDestinationLink;
    }

    public void setMessageDestinationLink(MessageDestinationLinkType value) {
        this.messageDestinationLink = value;
    }

    public boolean isSetMessageDestinationLink() {
        return (this.messageDestinationLink!= null);
    }

    public ActivationConfigType getActivationConfig() {
        return activationConfig;
    }

    public void setActivationConfig(ActivationConfigType value) {
        this.activationConfig = value;
    }

    public boolean isSetActivationConfig() {
        return (this.activationConfig!= null);
    }

    /**
     * The live list of the aroundInvoke property; null reads as a new empty list.
     */
    public List<AroundInvokeType> getAroundInvoke() {
        // Around-invoke entries added through this list are written in list order on output.
        if (aroundInvoke == null) {
            aroundInvoke = new ArrayList<AroundInvokeType>();
        }
        return this.aroundInvoke;
    }

    public boolean isSetAroundInvoke() {
        return ((this.aroundInvoke!= null)&&(!this.aroundInvoke.isEmpty()));
    }

    // After unset the around-invoke elements are no longer written, though any earlier reference
    // to the old list still holds its entries.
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
        // An ejb-ref added here is marshalled only while this object still points at this same
        // list, that is, until unsetEjbRef is called.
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
        // Like the other repeated properties, this list is created here and not in a constructor,
        // so the field stays null until first access or until JAXB fills it.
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

    // Only the post-construct list is dropped; preDestroy keeps its own entries.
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
     * The live list of the securityRoleRef property; null reads as a new empty list.
     */
    public List<SecurityRoleRefType> getSecurityRoleRef() {
        if (securityRoleRef == null) {
            securityRoleRef = new ArrayList<SecurityRoleRefType>();
        }
        return this.securityRoleRef;
    }

    public boolean isSetSecurityRoleRef() {
        return ((this.securityRoleRef!= null)&&(!this.securityRoleRef.isEmpty()));
    }

    // Dropping the list makes isSetSecurityRoleRef false even if the old list was not empty.
    public void unsetSecurityRoleRef() {
        this.securityRoleRef = null;
    }

    public SecurityIdentityType getSecurityIdentity() {
        return securityIdentity;
    }

    public void setSecurityIdentity(SecurityIdentityType value) {
        // null removes security-identity from the output.
        this.securityIdentity = value;
    }

    public boolean isSetSecurityIdentity() {
        return (this.securityIdentity!= null);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        // The adapter applies only when JAXB reads or writes XML. A value set here is stored
        // exactly as given, and whitespace is collapsed only on output.
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Static raw map shared by every instance. _getElementId casts whatever is stored under the
    // name to String, so a missing key gives null and a non-String value throws
    // ClassCastException.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        // Returns the same constant whatever the contents of this object are.
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        // Delegates to this instance's own JeusBinding. It is created by the field initializer, so
        // any instance made through the constructor, including those JAXB creates, has one.
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        // Reads from the same JeusBinding that getJeusBinding returns, so changes made through
        // that object show up here.
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // @XmlTransient keeps this helper out of the XML in both directions, so no info map or comment
    // data is written as elements.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
