/*
 * Gives callers an entity bean's deployment metadata by reading it from a paired descriptor
 * object. That metadata covers home, object and generated implementation class names,
 * naming-environment references, pool, export, clustering, HTTP, security and transaction
 * defaults. setBeanPair joins the two objects in both directions and caches whether the pair is
 * container-managed. The home checks, JNDI lookups and the transaction default all read from that
 * pair. The one exception is the local-ref export lookup, which goes through moduleInfo. The
 * setters that write into the pair change what the matching getters here return, because both
 * sides read the same pair object.
 */
package jeus.ejb.metadata;

import java.lang.reflect.Method;
import java.util.List;

import javax.ejb.TransactionAttributeType;
import javax.xml.bind.JAXBException;

import jeus.container.namingenv.DuplicateEntryException;
import jeus.container.namingenv.EnvRef;
import jeus.container.namingenv.NamingEnvManager;
import jeus.ejb.EnterpriseBeanType;
import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.ejbHelper.EJBDescriptorValidationException;
import jeus.xml.binding.ejbHelper.EntityBeanPair;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.SecurityRoleRefType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;
import jeus.xml.binding.jeusDD.ExportIiopType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.SecurityInteropType;
import jeus.xml.binding.jeusDD.ServiceClientType;
import jeus.xml.binding.webservicesHelper.WebservicesPair;

/**
 * Wraps one EntityBeanPair and answers almost every query by delegating to it. setBeanPair must
 * run before any delegating call; until then beanPair is null and those calls throw
 * NullPointerException.
 */
public class EntityBeanInfo extends BeanInfo {
    /**
     * Nearly every accessor forwards to this descriptor pair. After setBeanPair it also refers
     * back to this object, so each of the two can reach the other.
     */
    private EntityBeanPair beanPair;
    /**
     * Stays false until setBeanPair runs. After that it matches isConManagedEntityBean for the
     * same pair.
     */
    private boolean isCMP;

    public EntityBeanInfo(String beanName, Class beanClass) {
        // Every instance of this class is fixed to the ENTITY bean type. The name and class are
        // kept by BeanInfo, and no pair is attached yet.
        super(beanName, beanClass, EnterpriseBeanType.ENTITY);
    }

    public EntityBeanPair getBeanPair() {
        return beanPair;
    }

    /**
     * Links the pair back to this info. A null pair throws at setBeanInfo before any state
     * changes.
     */
    public void setBeanPair(EntityBeanPair entityPair) {
        beanPair = entityPair;
        // Gives the pair a reference back to this object, so it can be reached starting from the
        // pair as well as from here.
        beanPair.setBeanInfo(this);
        // isCMP follows the pair set here, as isConManagedEntityBean checks the pair that is
        // current now.
        isCMP = entityPair instanceof CMEntityBeanPair;
    }

    public boolean isCMP() {
        return isCMP;
    }

    public String getLocalExportName() {
        return beanPair.getLocalExportName();
    }

    public String getEJBLocalHomeClassName() {
        return beanPair.getEJBLocalHomeClassName();
    }

    public String getEJBLocalObjectClassName() {
        return beanPair.getEJBLocalObjectClassName();
    }

    public boolean isConManagedEntityBean() {
        // Tests the current pair directly instead of the cached flag. With no pair set it returns
        // false rather than throwing, because instanceof on null is false.
        return (beanPair instanceof CMEntityBeanPair);
    }

    public boolean isAutoKeyGenerator() {
        return beanPair.isAutoKeyGenerator();
    }

    /**
     * Unlike the other accessors, this overload resolves through the module-level moduleInfo, not
     * the bean's own pair.
     */
    public String getLocalExportName(EjbLocalRefType ejbRefType) throws EJBDescriptorValidationException {
        // moduleInfo comes from BeanInfo, so this lookup does not touch beanPair. It can be called
        // before setBeanPair as long as moduleInfo has been set.
        return moduleInfo.getLocalExportName(ejbRefType);
    }

    /**
     * Joins the pair's package and unqualified class name. For example, "com.x" and "Foo" give
     * "com.x.Foo". Java string concatenation turns a null package into "null.Foo".
     */
    public String getBeanClassFullName() {
        return beanPair.getBeanPackageName() + "." + beanPair.getBeanClassName();
    }

    public String getEJBHomeClassName() {
        return beanPair.getEJBHomeClassName();
    }

    public void setEJBHomeClassName(String className) {
        throw new RuntimeException("Not implemented");
    }

    public String getEJBObjectClassName() {
        return beanPair.getEJBObjectClassName();
    }

    public void setEJBObjectClassName(String className) {
        throw new RuntimeException("Not implemented");
    }

    public void setEJBLocalHomeClassName(String defaultlocalhomeclassname) {
        // The value is stored on the pair, not here. getEJBLocalHomeClassName and hasLocalEjbHome
        // read it from that same pair afterwards.
        beanPair.setEJBLocalHomeClassName(defaultlocalhomeclassname);
    }

    public void setEJBLocalObjectClassName(String defaultlocalobjectclassname) {
        beanPair.setEJBLocalObjectClassName(defaultlocalobjectclassname);
    }

    public void setEJBHomeImplClassName(String homeImpl) {
        // Generated implementation class names live on the pair. The overriding getters further
        // down read them back from it, so a setter here and its getter always refer to the same
        // object.
        beanPair.setEJBHomeImplClassName(homeImpl);
    }

    public void setEJBObjectImplClassName(String objectImpl) {
        beanPair.setEJBObjectImplClassName(objectImpl);
    }

    public void setEJBLocalHomeImplClassName(String localHomeImpl) {
        beanPair.setEJBLocalHomeImplClassName(localHomeImpl);
    }

    public void setEJBLocalObjectImplClassName(String localObjectImpl) {
        beanPair.setEJBLocalObjectImplClassName(localObjectImpl);
    }

    @Override
    public Method getTimeoutMethod() {
        return null;
    }

    @Override
    public void setTimeoutMethod(Method timeoutMethod) {

    }

    public boolean isContainerManagedTx() {
        throw new RuntimeException("Not implemented");
    }

    public boolean isBeanManagedTx() {
        throw new RuntimeException("Not implemented");
    }

    public void setBeanManagedTx(boolean isBeanManagedTx) {
    }

    public List<EnvEntryType> getEnvs() {
        return beanPair.getEnvs();
    }

    public List<EjbRefType> getEJBRefs() {
        return beanPair.getEJBRefs();
    }

    public List<EjbLocalRefType> getEJBLocalRefs() {
        return beanPair.getEJBLocalRefs();
    }

    public List<ServiceRefType> getServiceRefs() {
        return beanPair.getServiceRefs();
    }

    public List<ResourceRefType> getResourceRefs() {
        return beanPair.getResourceRefs();
    }

    public List<ResourceEnvRefType> getResourceEnvRefs() {
        return beanPair.getResourceEnvRefs();
    }

    public List<MessageDestinationRefType> getMessageDestinationRefs() {
        return beanPair.getMessageDestinationRefs();
    }

    public void setEnvs(List<EnvEntryType> envEntries) {
        throw new RuntimeException("Not implemented");
    }

    public void setEJBRefs(List<EjbRefType> ejbRefs) {
        throw new RuntimeException("Not implemented");
    }

    public void setEJBLocalRefs(List<EjbLocalRefType> ejbLocalRefs) {
        throw new RuntimeException("Not implemented");
    }

    public void setServiceRefs(List<ServiceRefType> serviceRefs) {
        throw new RuntimeException("Not implemented");
    }

    public void setResourceRefs(List<ResourceRefType> resourceRefs) {
        throw new RuntimeException("Not implemented");
    }

    public void setResourceEnvRefs(List<ResourceEnvRefType> resourceEnvRefs) {
        throw new RuntimeException("Not implemented");
    }

    public void setMessageDestinationRefs(List<MessageDestinationRefType> messageDestRefs) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public List<SecurityRoleRefType> getRoleLinkList() {
        return beanPair.getRoleLinkList();
    }

    @Override
    public void setRoleLinkList(List<SecurityRoleRefType> securityRoleRefs) {
        throw new RuntimeException("Not implemented");
    }

    public NamingEnvManager getEnvironment() {
        throw new RuntimeException("Not implemented");
    }

    public void addBeanClassEnvironmentEntry(EnvRef entry) throws DuplicateEntryException {
        throw new RuntimeException("Not implemented");
    }

    public JeusBeanType getJeusBeanType() {
        return beanPair.getJeusBeanType();
    }

    public boolean isEntityBean() {
        return beanPair.isEntityBean();
    }

    public String getBeanPackageName() {
        return beanPair.getBeanPackageName();
    }

    /**
     * The pair's class name is the unqualified name; getBeanClassFullName adds the package.
     */
    public String getBeanClassSimpleName() {
        return beanPair.getBeanClassName();
    }

    public boolean isInvocationWithHttp() {
        return beanPair.isInvocationWithHttp();
    }

    public void setInvocationWithHttp(String httpURL, int httpPort) throws JAXBException {
        // Hands the HTTP address and port to the pair. getHttpURL and getHttpPort read them from
        // the same pair. A JAXBException raised by the pair's descriptor binding reaches the
        // caller unchanged.
        beanPair.setInvocationWithHttp(httpURL, httpPort);
    }

    public boolean getExportIIOP() {
        return beanPair.getExportIIOP();
    }

    public ExportIiopType getExportIiopType() {
        return beanPair.getExportIiopType();
    }

    public ClusteringType getClusterDesc() {
        return beanPair.getClusterDesc();
    }

    public SecurityInteropType getEJBCSIDescriptor() {
        return beanPair.getEJBCSIDescriptor();
    }

    @Override
    public String getEJBObjectImplClassName() {
        return beanPair.getEJBObjectImplClassName();
    }

    @Override
    public String getEJBHomeImplClassName() {
        return beanPair.getEJBHomeImplClassName();
    }

    @Override
    public int getExportPort() {
        return beanPair.getExportPort();
    }

    /**
     * The remote home JNDI name is the pair's export name, so it matches getExportName().
     */
    @Override
    public String getRemoteEjbHomeJndiName() {
        return beanPair.getExportName();
    }

    @Override
    public void setRemoteEjbHomeJndiName(String exportedComponentJndiName) {
        throw new RuntimeException("Not implemented");
    }

    /**
     * Returns the same value as getLocalExportName().
     */
    @Override
    public String getLocalEjbHomeJndiName() {
        return beanPair.getLocalExportName();
    }

    @Override
    public void setLocalEjbHomeJndiName(String exportedLocalComponentJndiName) {
        throw new RuntimeException("Not implemented");
    }

    public String getExportName() {
        return beanPair.getExportName();
    }

    /**
     * A bean has a remote home exactly when the pair has a remote home class name.
     */
    public boolean hasRemoteEjbHome() {
        return beanPair.getEJBHomeClassName() != null;
    }

    /**
     * A bean has a local home exactly when the pair has a local home class name.
     */
    public boolean hasLocalEjbHome() {
        return beanPair.getEJBLocalHomeClassName() != null;
    }

    @Override
    public boolean isLocalInvocationOptimized() {
        return beanPair.isLocalInvocationOptimized();
    }

    @Override
    public String getEJBLocalObjectImplClassName() {
        return beanPair.getEJBLocalObjectImplClassName();
    }

    @Override
    public String getEJBLocalHomeImplClassName() {
        return beanPair.getEJBLocalHomeImplClassName();
    }

    public Long getPassivationTimeout() {
        // The result is a boxed Long, so the pair can return null. A caller that unboxes it into a
        // long would then get a NullPointerException.
        return beanPair.getPassivationTimeout();
    }

    public boolean isSingleVMOnly() {
        return beanPair.isSingleVMOnly();
    }

    @Override
    public Long getDisconnectTimeout() {
        // Also a boxed Long with the same null case as getPassivationTimeout.
        return beanPair.getDisconnectTimeout();
    }

    public String getModuleName() {
        return beanPair.getModuleName();
    }

    public String getHttpURL() {
        return beanPair.getHttpURL();
    }

    public int getHttpPort() {
        return beanPair.getHttpPort();
    }

    public int getThreadPoolMax() {
        return beanPair.getThreadPoolMax();
    }

    @Override
    public String getRunAsRole() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public void setRunAsRole(String runAsRole) {
        throw new RuntimeException("Not implemented");
    }

    public String getJeusDDRunAsName() {
        // Reads the run-as name that the pair supplies from the JEUS descriptor. This is separate
        // from getRunAsRole above, which does not consult the pair.
        return beanPair.getRunAsName();
    }

    public int getCapacity() {
        // Capacity and the pool figures below are plain ints and longs taken from the pair as they
        // are. Nothing here checks that a size stays at or under its matching max.
        return beanPair.getCapacity();
    }

    public int getEJBBeanPoolSize() {
        return beanPair.getEJBBeanPoolSize();
    }

    public int getEJBBeanPoolMax() {
        return beanPair.getEJBBeanPoolMax();
    }

    public int getConnectPoolSize() {
        return beanPair.getConnectPoolSize();
    }

    public int getConnectPoolMax() {
        return beanPair.getConnectPoolMax();
    }

    public long getConnectPoolResizingPeriod() {
        return beanPair.getConnectPoolResizingPeriod();
    }

    public boolean isUseAccessControl() {
        return beanPair.isUseAccessControl();
    }

    public String getSecurityPolicyID() {
        return beanPair.getSecurityPolicyID();
    }

    public DurableTimerServiceType getDurableTimerSetting() {
        return beanPair.getDurableTimerSetting();
    }

    /**
     * Turns the pair's integer code into a TransactionAttributeType.
     */
    @Override
    public TransactionAttributeType getUnspecifiedTransactionType() {
        // Mapping: 0 NOT_SUPPORTED, 1 REQUIRED, 2 SUPPORTS, 3 REQUIRES_NEW, 4 MANDATORY, 5 NEVER.
        // For example, 3 gives REQUIRES_NEW.
        int intAttr = beanPair.getUnspecifiedTransactionIntType();
        // Each case returns, so no break statements are needed. Control reaches the line after the
        // switch only for a code outside 0 to 5.
        switch (intAttr) {
            case 0:
                return TransactionAttributeType.NOT_SUPPORTED;
            case 1:
                return TransactionAttributeType.REQUIRED;
            case 2:
                return TransactionAttributeType.SUPPORTS;
            case 3:
                return TransactionAttributeType.REQUIRES_NEW;
            case 4:
                return TransactionAttributeType.MANDATORY;
            case 5:
                return TransactionAttributeType.NEVER;
        }
        // Any other code, including negative values, falls back to SUPPORTS, the same result as
        // code 2.
        return TransactionAttributeType.SUPPORTS;
    }

    public WebservicesPair getWebservicesPair() {
        return beanPair.getWebservicesPair();
    }

    public long getEJBBeanResizingPeriod() {
        return beanPair.getEJBBeanResizingPeriod();
    }

    @Override
    public String getIIOPEJBHomeImplClassName() {
        return beanPair.getIIOPEJBHomeImplClassName();
    }

    @Override
    public String getIIOPEJBObjectImplClassName() {
        return beanPair.getIIOPEJBObjectImplClassName();
    }

    @Override
    public void setIIOPEJBHomeImplClassName(String className) {
        // Writes the IIOP home implementation name into the pair. getIIOPEJBHomeImplClassName
        // above reads it back from the same pair.
        beanPair.setIIOPEJBHomeImplClassName(className);
    }

    @Override
    public void setIIOPEJBObjectImplClassName(String className) {
        beanPair.setIIOPEJBObjectImplClassName(className);
    }

    @Override
    public List getServiceRefPairs() {
        // Uses a raw List, so the compiler does not check element types here or in
        // setServiceRefPairs. Both methods use the same pair.
        return beanPair.getServiceRefPairs();
    }

    @Override
    public void setServiceRefPairs(List serviceRefPairs) {
        beanPair.setServiceRefPairs(serviceRefPairs);
    }

    @Override
    public ServiceClientType getWebservicesClientDD(ServiceRefType serviceRef)
            throws EJBDescriptorValidationException {
        // Looks up the JEUS client settings for one service-ref through the pair. Descriptor
        // problems show up as EJBDescriptorValidationException rather than a null result.
        return beanPair.getWebservicesClientDD(serviceRef);
    }

    @Override
    public String getEJBRefJndiNameFromDD(String refName) {
        throw new RuntimeException("Not implemented");
    }

    public String getJndiName(EjbRefType ejbRefType) throws EJBDescriptorValidationException {
        // Java picks among these getJndiName overloads by the argument's static type. Each
        // reference kind goes to its own method on the pair, and a validation failure there
        // propagates as EJBDescriptorValidationException.
        return beanPair.getJndiName(ejbRefType);
    }

    public String getEjbRefExportName(String refName, String link, boolean isRemote, boolean isComponentType) {
        throw new RuntimeException("Not implemented");
    }

    public String getEjbRefExportName(String refName, String link, String businessInterface) {
        throw new RuntimeException("Not implemented");
    }

    public String getJndiName(EjbLocalRefType ejbRefType) throws EJBDescriptorValidationException {
        // Local EJB references resolve through the pair here. getLocalExportName(EjbLocalRefType),
        // by contrast, resolves them through moduleInfo, so the two can draw on different sources
        // for the same reference.
        return beanPair.getJndiName(ejbRefType);
    }

    public String getJndiName(ResourceRefType resRef) throws EJBDescriptorValidationException {
        // Resource references resolve through the pair. A caller passing a ResourceEnvRefType gets
        // the overload below, not this one.
        return beanPair.getJndiName(resRef);
    }

    public String getJndiName(ResourceEnvRefType resRef) throws EJBDescriptorValidationException {
        return beanPair.getJndiName(resRef);
    }

    public String getJndiName(MessageDestinationRefType resRef) throws EJBDescriptorValidationException {
        // Message destination references follow the same pattern as the other overloads: the pair
        // resolves the name, and a validation failure surfaces as the checked exception.
        return beanPair.getJndiName(resRef);
    }
}
