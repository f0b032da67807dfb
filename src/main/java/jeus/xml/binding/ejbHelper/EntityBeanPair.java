/*
 * Answers BeanPair's abstract questions for an entity bean from its entity element in ejb-jar.xml,
 * while export and pool settings come from BeanPair. The constructor reads and trims the class
 * names once. The local view names may be replaced later, and the implementation class names and
 * the concrete bean class stay null until set. The default transaction attribute is mapped to an
 * index into TRANSACTION_TYPES, taken from the module setting or the server property. Each JNDI
 * lookup first tries the jeus-bean's jndi-info through findExportName, some fall back to module
 * information by link, and all of them pass through required, which throws when nothing was found.
 */
package jeus.xml.binding.ejbHelper;

import java.util.List;

import jeus.ejb.metadata.EntityBeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.util.properties.JeusEJBProperties;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.SecurityRoleRefType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.PersistenceOptimizeType;
import jeus.xml.binding.jeusDD.SchemaInfoType;
import jeus.xml.binding.webservicesHelper.WebservicesPair;

/**
 * An entity bean's entity element in ejb-jar.xml paired with its jeus-bean. The class names of
 * its views come from the entity element; those of the generated implementations are set by the
 * EJB compiler.
 */
public class EntityBeanPair extends BeanPair {
    protected final EntityBeanType entityBean;
    /**
     * Stored through setBeanInfo; no method in this class reads it.
     */
    private EntityBeanInfo beanInfo;

    private final String beanClassName;
    private final String home;
    private final String remote;
    private String localHome;
    private String local;

    private String homeImpl;
    private String objectImpl;
    private String localHomeImpl;
    private String localObjectImpl;
    private String iiopHomeImpl;
    private String iiopObjectImpl;
    private String concreteBeanClassName;

    public EntityBeanPair(EntityBeanType entityBean, JeusBeanType jeusBean, ModuleInfo moduleInfo) {
        super(jeusBean, moduleInfo);
        this.entityBean = entityBean;
        // Each name is null when its element is absent, and trimmed otherwise. getBeanPackageName
        // and getBeanClassName dereference beanClassName, so they need an ejb-class.
        beanClassName = entityBean.getEjbClass() == null ? null : entityBean.getEjbClass().getValue().trim();
        home = entityBean.getHome() == null ? null : entityBean.getHome().getValue().trim();
        remote = entityBean.getRemote() == null ? null : entityBean.getRemote().getValue().trim();
        localHome = entityBean.getLocalHome() == null ? null : entityBean.getLocalHome().getValue().trim();
        local = entityBean.getLocal() == null ? null : entityBean.getLocal().getValue().trim();
    }

    /**
     * The persistence-optimize engine-type of the jeus-bean as the entity containers number it:
     * 1 EXCLUSIVE_ACCESS (the default), 2 SINGLE_OBJECT, 3 MULTIPLE_OBJECT, in the enum's order.
     */
    public int getEngineType() {
        PersistenceOptimizeType optimize = jeusBean.getPersistenceOptimize();
        // The code is the enum ordinal plus 1: SINGLE_OBJECT, ordinal 1, gives 2. Reordering the
        // enum's constants would change these codes. A missing element gives 1.
        return optimize == null || optimize.getEngineType() == null ? 1 : optimize.getEngineType().ordinal() + 1;
    }

    /** the prim-key-class of the entity element */
    public String getPkeyClassName() {
        return entityBean.getPrimKeyClass() == null ? null : entityBean.getPrimKeyClass().getValue().trim();
    }

    /** whether the bean may be called back while a call on it is in progress (reentrant) */
    public boolean isReentrant() {
        // An absent reentrant element reads as false.
        return entityBean.getReentrant() != null && entityBean.getReentrant().isValue();
    }

    /** the class the container makes the bean's instances of: the concrete class made for an abstract (CMP 2.0) bean class */
    public String getConcreteBeanClassName() {
        // When no concrete class has been set, the ejb-class itself is used.
        return concreteBeanClassName != null ? concreteBeanClassName : beanClassName;
    }

    public void setConcreteBeanClassName(String className) {
        concreteBeanClassName = className;
    }

    public void setBeanInfo(EntityBeanInfo beanInfo) {
        this.beanInfo = beanInfo;
    }

    public boolean isEntityBean() {
        return true;
    }

    /** the package of the ejb-class, or null for a class in the unnamed package */
    public String getFullEJBBeanClassName() {
        return beanClassName;
    }

    public String getUnspecifiedTransactionType() {
        // The integer code indexes the array directly: REQUIRES_NEW gives 3, which gives
        // "RequiresNew".
        return TRANSACTION_TYPES[getUnspecifiedTransactionIntType()];
    }

    /**
     * The order must match the codes returned by getUnspecifiedTransactionIntType, because both
     * the index and the reverse search in that method rely on it.
     */
    private static final String[] TRANSACTION_TYPES = { "NotSupported", "Required", "Supports", "RequiresNew", "Mandatory", "Never" };

    public String getBeanPackageName() {
        // "com.x.AccountBean" gives "com.x"; a name without a dot has no package, so the result is
        // null.
        int dot = beanClassName.lastIndexOf('.');
        return dot < 0 ? null : beanClassName.substring(0, dot);
    }

    /** the ejb-class without its package */
    public String getBeanClassName() {
        // "com.x.AccountBean" gives "AccountBean"; without a dot, lastIndexOf returns -1, the
        // start becomes 0, and the whole name is returned.
        return beanClassName.substring(beanClassName.lastIndexOf('.') + 1);
    }

    /** a CMP bean whose schema-info names an auto-key-generator gets its keys generated */
    public boolean isAutoKeyGenerator() {
        SchemaInfoType schema = jeusBean.getSchemaInfo();
        // Both a schema-info and its auto-key-generator must be present; a missing schema-info
        // counts as no generator.
        return schema != null && schema.getAutoKeyGenerator() != null;
    }

    public String getEJBHomeClassName() {
        return home;
    }

    public String getEJBObjectClassName() {
        return remote;
    }

    public String getEJBLocalHomeClassName() {
        return localHome;
    }

    /**
     * These setters overwrite the values read from the descriptor, so later readers see the
     * replacement.
     */
    public void setEJBLocalHomeClassName(String localHome) {
        this.localHome = localHome;
    }

    public String getEJBLocalObjectClassName() {
        return local;
    }

    public void setEJBLocalObjectClassName(String local) {
        this.local = local;
    }

    public String getEJBHomeImplClassName() {
        return homeImpl;
    }

    public void setEJBHomeImplClassName(String homeImpl) {
        this.homeImpl = homeImpl;
    }

    public String getEJBObjectImplClassName() {
        return objectImpl;
    }

    public void setEJBObjectImplClassName(String objectImpl) {
        this.objectImpl = objectImpl;
    }

    public String getEJBLocalHomeImplClassName() {
        return localHomeImpl;
    }

    public void setEJBLocalHomeImplClassName(String localHomeImpl) {
        this.localHomeImpl = localHomeImpl;
    }

    public String getEJBLocalObjectImplClassName() {
        return localObjectImpl;
    }

    public void setEJBLocalObjectImplClassName(String localObjectImpl) {
        this.localObjectImpl = localObjectImpl;
    }

    public String getIIOPEJBHomeImplClassName() {
        return iiopHomeImpl;
    }

    public void setIIOPEJBHomeImplClassName(String className) {
        iiopHomeImpl = className;
    }

    public String getIIOPEJBObjectImplClassName() {
        return iiopObjectImpl;
    }

    public void setIIOPEJBObjectImplClassName(String className) {
        iiopObjectImpl = className;
    }

    public List<EnvEntryType> getEnvs() {
        return entityBean.getEnvEntry();
    }

    public List<EjbRefType> getEJBRefs() {
        return entityBean.getEjbRef();
    }

    public List<EjbLocalRefType> getEJBLocalRefs() {
        return entityBean.getEjbLocalRef();
    }

    public List<ServiceRefType> getServiceRefs() {
        return entityBean.getServiceRef();
    }

    public List<ResourceRefType> getResourceRefs() {
        return entityBean.getResourceRef();
    }

    public List<ResourceEnvRefType> getResourceEnvRefs() {
        return entityBean.getResourceEnvRef();
    }

    public List<MessageDestinationRefType> getMessageDestinationRefs() {
        return entityBean.getMessageDestinationRef();
    }

    public List<SecurityRoleRefType> getRoleLinkList() {
        return entityBean.getSecurityRoleRef();
    }

    public WebservicesPair getWebservicesPair() {
        return moduleInfo.getWebservicesPair();
    }

    /**
     * The default transaction attribute of the bean's methods as a code (0 NotSupported,
     * 1 Required, 2 Supports, 3 RequiresNew, 4 Mandatory, 5 Never): the module's
     * unspecified-container-transaction, else the server property, else Supports.
     */
    public int getUnspecifiedTransactionIntType() {
        // The module's unspecified-container-transaction takes precedence over the server
        // property.
        javax.ejb.TransactionAttributeType type = moduleInfo.getUnspecifiedTransactionType();
        if (type != null) {
            switch (type) {
            case NOT_SUPPORTED:
                return 0;
            case REQUIRED:
                return 1;
            case SUPPORTS:
                return 2;
            case REQUIRES_NEW:
                return 3;
            case MANDATORY:
                return 4;
            case NEVER:
                return 5;
            }
        }
        // The server property must match an ejb-jar spelling exactly, case included, for example
        // "RequiresNew" gives 3. Any other value falls through to 2, which is Supports.
        for (int i = 0; i < TRANSACTION_TYPES.length; i++) {
            if (TRANSACTION_TYPES[i].equals(JeusEJBProperties.DEFAULT_EJB_TX_ATTRIBUTE)) {
                return i;
            }
        }
        return 2;
    }

    public String getJndiName(EjbRefType ref) throws EJBDescriptorValidationException {
        String refName = ref.getEjbRefName().getValue().trim();
        // The jeus-bean's ejb-ref jndi-info wins. Only when it gives nothing is the ejb-link
        // looked up as a bean of the same module, whose export name is then used.
        String name = findExportName(jeusBean.getEjbRef(), refName);
        if (name == null && ref.getEjbLink() != null) {
            String link = ref.getEjbLink().getValue().trim();
            // If the link names no bean in this module, name stays null and required throws.
            if (moduleInfo.getBeanInfo(link) != null) {
                name = moduleInfo.getBeanInfo(link).getExportName();
            }
        }
        return required(name, "ejb-ref", refName);
    }

    public String getJndiName(EjbLocalRefType ref) throws EJBDescriptorValidationException {
        String refName = ref.getEjbRefName().getValue().trim();
        // Local references are searched in the jeus-bean's ejb-ref section too. After that, the
        // module info resolves the reference.
        String name = findExportName(jeusBean.getEjbRef(), refName);
        if (name == null) {
            name = moduleInfo.getLocalExportName(ref);
        }
        return required(name, "ejb-local-ref", refName);
    }

    public String getJndiName(ResourceRefType ref) throws EJBDescriptorValidationException {
        String refName = ref.getResRefName().getValue().trim();
        // Resource references have no fallback, so a missing jndi-info always ends in the
        // exception.
        return required(findExportName(jeusBean.getResRef(), refName), "resource-ref", refName);
    }

    public String getJndiName(ResourceEnvRefType ref) throws EJBDescriptorValidationException {
        String refName = ref.getResourceEnvRefName().getValue().trim();
        return required(findExportName(jeusBean.getResEnvRef(), refName), "resource-env-ref", refName);
    }

    public String getJndiName(MessageDestinationRefType ref) throws EJBDescriptorValidationException {
        String refName = ref.getMessageDestinationRefName().getValue().trim();
        String name = findExportName(jeusBean.getMessageDestinationRef(), refName);
        // The trimmed message-destination-link is resolved through the module only when jndi-info
        // gives no name.
        if (name == null && ref.getMessageDestinationLink() != null) {
            name = moduleInfo.getMessageDestinationJndiName(ref.getMessageDestinationLink().getValue().trim());
        }
        return required(name, "message-destination-ref", refName);
    }

    private String required(String jndiName, String kind, String refName) throws EJBDescriptorValidationException {
        // The message names the reference kind, the reference and the bean's ejb-name, which is
        // used untrimmed here.
        if (jndiName == null) {
            throw new EJBDescriptorValidationException("no JNDI name for the " + kind + " " + refName + " of the bean "
                    + entityBean.getEjbName().getValue() + " in jeus-ejb-dd.xml");
        }
        return jndiName;
    }
}
