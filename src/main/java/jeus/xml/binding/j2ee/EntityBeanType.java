/*
 * Holds one entity-bean entry of an ejb-jar deployment descriptor as a JAXB-bound object. JAXB
 * reads and writes the protected fields directly and emits the elements in the propOrder sequence,
 * while application code goes through the accessors. Each single-valued element has get, set and
 * isSet, and isSet only tests for null. Each repeated element has a list that is created on first
 * read, plus isSet (non-null and non-empty) and unset (drop the list). Each instance also carries
 * its own JeusBinding, which JAXB ignores and the last three getters expose.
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
 * <p>Java class for entity-beanType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entity-beanType", propOrder = {"description", "displayName", "icon", "ejbName", "mappedName", "home", "remote", "localHome", "local", "ejbClass", "persistenceType", "primKeyClass", "reentrant", "cmpVersion", "abstractSchemaName", "cmpField", "primkeyField", "envEntry", "ejbRef", "ejbLocalRef", "serviceRef", "resourceRef", "resourceEnvRef", "messageDestinationRef", "persistenceContextRef", "persistenceUnitRef", "postConstruct", "preDestroy", "securityRoleRef", "securityIdentity", "query"})
public class EntityBeanType implements Serializable {

    // Repeated elements stay null until their getter is first called or unmarshalling fills them,
    // so a bean built in code and never touched writes none of them.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    @XmlElement(name = "icon")
    protected List<IconType> icon;
    // required = true marks ejb-name as mandatory only in the bound schema; nothing here stops the
    // field from being null, and isSetEjbName then returns false.
    @XmlElement(name = "ejb-name", required = true)
    protected EjbNameType ejbName;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "home")
    protected HomeType home;
    @XmlElement(name = "remote")
    protected RemoteType remote;
    @XmlElement(name = "local-home")
    protected LocalHomeType localHome;
    @XmlElement(name = "local")
    protected LocalType local;
    // ejb-class, persistence-type, prim-key-class and reentrant are likewise schema-required, yet
    // all four start as null in a new instance.
    @XmlElement(name = "ejb-class", required = true)
    protected EjbClassType ejbClass;
    @XmlElement(name = "persistence-type", required = true)
    protected PersistenceTypeType persistenceType;
    @XmlElement(name = "prim-key-class", required = true)
    protected FullyQualifiedClassType primKeyClass;
    @XmlElement(name = "reentrant", required = true)
    protected TrueFalseType reentrant;
    @XmlElement(name = "cmp-version")
    protected CmpVersionType cmpVersion;
    @XmlElement(name = "abstract-schema-name")
    protected JavaIdentifierType abstractSchemaName;
    @XmlElement(name = "cmp-field")
    protected List<CmpFieldType> cmpField;
    @XmlElement(name = "primkey-field")
    protected String primkeyField;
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
    // post-construct and pre-destroy share LifecycleCallbackType as their element type; each list
    // keeps its callbacks in the order they were read or added.
    @XmlElement(name = "post-construct")
    protected List<LifecycleCallbackType> postConstruct;
    @XmlElement(name = "pre-destroy")
    protected List<LifecycleCallbackType> preDestroy;
    @XmlElement(name = "security-role-ref")
    protected List<SecurityRoleRefType> securityRoleRef;
    @XmlElement(name = "security-identity")
    protected SecurityIdentityType securityIdentity;
    @XmlElement(name = "query")
    protected List<QueryType> query;
    // CollapsedStringAdapter trims the attribute on unmarshal and folds inner runs of whitespace
    // into one space, so " a  b " reads as "a b". @XmlID lets IDREF values elsewhere in the same
    // document point at this bean.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        // Creating the list here lets a caller add to it at once, as in getDescription().add(d);
        // list properties have no setter and are filled only through the returned list.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // Returns false both when the list was never created and when it is empty, so calling
    // getDescription() alone does not make the property count as set.
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    // Drops the list so the next getter call builds a fresh one. A reference taken earlier still
    // points at the old list, and anything added to it no longer reaches this bean.
    public void unsetDescription() {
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

    // Accepts null, which is how a single-valued element is cleared; these properties have no
    // separate unset method.
    public void setEjbName(EjbNameType value) {
        this.ejbName = value;
    }

    // Checks only for a non-null reference and does not look inside the EjbNameType.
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

    // home and remote, like local-home and local, are independent optional fields, and each is set
    // or read on its own.
    public HomeType getHome() {
        return home;
    }

    public void setHome(HomeType value) {
        this.home = value;
    }

    public boolean isSetHome() {
        return (this.home!= null);
    }

    public RemoteType getRemote() {
        return remote;
    }

    public void setRemote(RemoteType value) {
        this.remote = value;
    }

    public boolean isSetRemote() {
        return (this.remote!= null);
    }

    public LocalHomeType getLocalHome() {
        return localHome;
    }

    public void setLocalHome(LocalHomeType value) {
        this.localHome = value;
    }

    public boolean isSetLocalHome() {
        return (this.localHome!= null);
    }

    public LocalType getLocal() {
        return local;
    }

    public void setLocal(LocalType value) {
        this.local = value;
    }

    public boolean isSetLocal() {
        return (this.local!= null);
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

    public PersistenceTypeType getPersistenceType() {
        return persistenceType;
    }

    public void setPersistenceType(PersistenceTypeType value) {
        this.persistenceType = value;
    }

    public boolean isSetPersistenceType() {
        return (this.persistenceType!= null);
    }

    public FullyQualifiedClassType getPrimKeyClass() {
        return primKeyClass;
    }

    public void setPrimKeyClass(FullyQualifiedClassType value) {
        this.primKeyClass = value;
    }

    public boolean isSetPrimKeyClass() {
        return (this.primKeyClass!= null);
    }

    public TrueFalseType getReentrant() {
        return reentrant;
    }

    public void setReentrant(TrueFalseType value) {
        this.reentrant = value;
    }

    public boolean isSetReentrant() {
        return (this.reentrant!= null);
    }

    public CmpVersionType getCmpVersion() {
        return cmpVersion;
    }

    public void setCmpVersion(CmpVersionType value) {
        this.cmpVersion = value;
    }

    public boolean isSetCmpVersion() {
        return (this.cmpVersion!= null);
    }

    public JavaIdentifierType getAbstractSchemaName() {
        return abstractSchemaName;
    }

    public void setAbstractSchemaName(JavaIdentifierType value) {
        this.abstractSchemaName = value;
    }

    public boolean isSetAbstractSchemaName() {
        return (this.abstractSchemaName!= null);
    }

    /**
     * The live list of the cmpField property; null reads as a new empty list.
     */
    public List<CmpFieldType> getCmpField() {
        // cmp-field entries keep their list order. Marshalling writes them in that order, after
        // abstract-schema-name and before primkey-field, as propOrder requires.
        if (cmpField == null) {
            cmpField = new ArrayList<CmpFieldType>();
        }
        return this.cmpField;
    }

    public boolean isSetCmpField() {
        return ((this.cmpField!= null)&&(!this.cmpField.isEmpty()));
    }

    public void unsetCmpField() {
        this.cmpField = null;
    }

    public String getPrimkeyField() {
        return primkeyField;
    }

    public void setPrimkeyField(String value) {
        this.primkeyField = value;
    }

    public boolean isSetPrimkeyField() {
        return (this.primkeyField!= null);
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
        // Holds ejb-ref entries in document order; new entries added through this list are written
        // after the ones read in.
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

    public void unsetSecurityRoleRef() {
        this.securityRoleRef = null;
    }

    public SecurityIdentityType getSecurityIdentity() {
        return securityIdentity;
    }

    public void setSecurityIdentity(SecurityIdentityType value) {
        this.securityIdentity = value;
    }

    public boolean isSetSecurityIdentity() {
        return (this.securityIdentity!= null);
    }

    /**
     * The live list of the query property; null reads as a new empty list.
     */
    public List<QueryType> getQuery() {
        if (query == null) {
            query = new ArrayList<QueryType>();
        }
        return this.query;
    }

    // Example: after getQuery().add(q) this returns true, and after getQuery().clear() it returns
    // false even though the list object is still held.
    public boolean isSetQuery() {
        return ((this.query!= null)&&(!this.query.isEmpty()));
    }

    // After this call, getQuery() returns a new empty list, and isSetQuery() stays false until
    // something is added.
    public void unsetQuery() {
        this.query = null;
    }

    // After unmarshalling this holds the collapsed value; a value stored by setId is kept exactly
    // as passed, because the setter does not collapse it.
    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Static, so one map is shared by every EntityBeanType instance. It holds raw keys and values,
    // and _getElementId casts each value it finds to String.
    private static HashMap _elementIdMap = new HashMap();

    // Returns null for a name with no entry; a non-String value stored under that name would make
    // the cast throw ClassCastException.
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        // Every call gives the same root element name; for example, getRootName(null) also returns
        // "ejb-jar".
        return "ejb-jar";
    }

    // Delegates to this instance's own JeusBinding, so each bean has its own info map.
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    // Also delegates to the per-instance binding, so the comment list belongs to this bean only.
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    // Hands out the binding object itself, so callers can reach its state directly instead of
    // through the two delegating getters.
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // @XmlTransient keeps JAXB from mapping this field even though field access is on. The field
    // is set when the instance is created and never reassigned here, so the delegating getters
    // always have a binding to call.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
