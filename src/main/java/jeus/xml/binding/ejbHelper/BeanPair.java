/*
 * Answers deployment questions about one bean from its jeus-bean descriptor object and the module
 * info given to the constructor, which both stay fixed and are shared with subclasses that answer
 * the abstract methods from the standard bean element. getExportPort combines the export-port, the
 * invoke-http element and useJeusRmi to pick a port, and toConfigString builds its one-line
 * summary from several of these getters, including the abstract getFullEJBBeanClassName. The
 * reference lookups of subclasses meet in findExportName, which they call with one reference
 * section of the jeus-bean and a reference name. setInvocationWithHttp writes into the jeus-bean
 * itself, so getHttpURL and getHttpPort need an invoke-http element, either from the descriptor or
 * from that call.
 */
package jeus.xml.binding.ejbHelper;

import java.util.List;

import javax.xml.bind.JAXBException;

import jeus.ejb.metadata.ModuleInfo;
import jeus.util.properties.JeusEJBProperties;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;
import jeus.xml.binding.jeusDD.ExportIiopType;
import jeus.xml.binding.jeusDD.InvokeHttpType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.ObjectManagementType;
import jeus.xml.binding.jeusDD.RunAsIdentityType;
import jeus.xml.binding.jeusDD.SecurityInteropType;
import jeus.xml.binding.jeusDD.ServiceClientType;

/**
 * A bean's element in ejb-jar.xml paired with its jeus-bean in jeus-ejb-dd.xml. This part answers
 * from the jeus-bean (export names and port, pools, clustering, IIOP, HTTP invocation, JNDI
 * names of references); subclasses answer from the standard element.
 */
public abstract class BeanPair {
    /**
     * The bound descriptor object itself: setInvocationWithHttp changes it in place, so every
     * other holder of the same jeus-bean sees the new invoke-http element.
     */
    protected final JeusBeanType jeusBean;
    protected final ModuleInfo moduleInfo;
    /**
     * Raw list that stays null until setServiceRefPairs is called; this class only stores and
     * returns it.
     */
    private List serviceRefPairs;

    protected BeanPair(JeusBeanType jeusBean, ModuleInfo moduleInfo) {
        this.jeusBean = jeusBean;
        this.moduleInfo = moduleInfo;
    }

    public JeusBeanType getJeusBeanType() {
        return jeusBean;
    }

    public String getModuleName() {
        return moduleInfo.getModuleName();
    }

    /**
     * The policy ID is the module name, the same value getModuleName returns.
     */
    public String getSecurityPolicyID() {
        return moduleInfo.getModuleName();
    }

    public String getExportName() {
        return jeusBean.getExportName();
    }

    public String getLocalExportName() {
        return jeusBean.getLocalExportName();
    }

    /**
     * A positive export-port wins; HTTP invocation gives 0; otherwise the default port of the
     * RMI transport in use.
     */
    public int getExportPort() {
        // A missing export-port arrives as null, and zero or a negative value counts as unset. For
        // example, an export-port of 0 with invoke-http present gives 0; with no invoke-http and
        // jeus-rmi false it gives EJB_DEFAULT_EXPORT_PORT.
        Integer port = jeusBean.getExportPort();
        if (port != null && port.intValue() > 0) {
            return port.intValue();
        }
        if (isInvocationWithHttp()) {
            return 0;
        }
        return useJeusRmi() ? JeusEJBProperties.EJB_DEFAULT_EXPORT_PORT_FOR_JEUSRMI : JeusEJBProperties.EJB_DEFAULT_EXPORT_PORT;
    }

    /** the RMI transport of the bean's remote objects: its jeus-rmi setting, else the server's */
    public boolean useJeusRmi() {
        // Only an explicitly set jeus-rmi value is unboxed; when it is unset, the server-wide
        // JEUS_RMI flag decides.
        return jeusBean.isSetJeusRmi() ? jeusBean.isJeusRmi().booleanValue() : JeusEJBProperties.JEUS_RMI;
    }

    public boolean getExportIIOP() {
        return jeusBean.getExportIiop() != null;
    }

    public ExportIiopType getExportIiopType() {
        return jeusBean.getExportIiop();
    }

    public ClusteringType getClusterDesc() {
        return jeusBean.getClustering();
    }

    public SecurityInteropType getEJBCSIDescriptor() {
        return jeusBean.getSecurityInterop();
    }

    public boolean isInvocationWithHttp() {
        return jeusBean.getInvokeHttp() != null;
    }

    /**
     * Replaces any existing invoke-http element. Afterwards isInvocationWithHttp is true, and
     * getExportPort returns 0 unless a positive export-port is set. A JAXBException from the
     * object factory propagates to the caller.
     */
    public void setInvocationWithHttp(String httpURL, int httpPort) throws JAXBException {
        InvokeHttpType invokeHttp = ObjectFactoryHelper.getJeusDDObjectFactory().createInvokeHttpType();
        invokeHttp.setUrl(httpURL);
        invokeHttp.setHttpPort(httpPort);
        jeusBean.setInvokeHttp(invokeHttp);
    }

    /**
     * Precondition: isInvocationWithHttp must be true, because otherwise getInvokeHttp returns
     * null and this dereference fails. The same holds for getHttpPort.
     */
    public String getHttpURL() {
        return jeusBean.getInvokeHttp().getUrl();
    }

    public int getHttpPort() {
        return jeusBean.getInvokeHttp().getHttpPort();
    }

    public boolean isLocalInvocationOptimized() {
        // Comparing with Boolean.TRUE makes an absent (null) element read as false. The two checks
        // below use the same rule.
        return Boolean.TRUE.equals(jeusBean.isLocalInvokeOptimize());
    }

    public boolean isSingleVMOnly() {
        return Boolean.TRUE.equals(jeusBean.isSingleVmOnly());
    }

    public boolean isUseAccessControl() {
        return Boolean.TRUE.equals(jeusBean.isUseAccessControl());
    }

    public int getThreadPoolMax() {
        return jeusBean.getThreadMax();
    }

    /** the principal of the jeus-bean's run-as-identity, or null */
    public String getRunAsName() {
        RunAsIdentityType runAs = jeusBean.getRunAsIdentity();
        return runAs == null ? null : runAs.getPrincipalName();
    }

    public DurableTimerServiceType getDurableTimerSetting() {
        return jeusBean.getDurableTimerService();
    }

    /**
     * All timeout and pool getters below go through this element and dereference it, so they need
     * object-management to be present in the jeus-bean.
     */
    private ObjectManagementType objectManagement() {
        return jeusBean.getObjectManagement();
    }

    public Long getPassivationTimeout() {
        return objectManagement().getPassivationTimeout();
    }

    public Long getDisconnectTimeout() {
        return objectManagement().getDisconnectTimeout();
    }

    public int getCapacity() {
        return objectManagement().getCapacity();
    }

    public int getEJBBeanPoolSize() {
        // The "pool size" is the bean pool's pool-min; getEJBBeanPoolMax reads pool-max from the
        // same bean-pool element.
        return objectManagement().getBeanPool().getPoolMin();
    }

    public int getEJBBeanPoolMax() {
        return objectManagement().getBeanPool().getPoolMax();
    }

    public long getEJBBeanResizingPeriod() {
        return objectManagement().getBeanPool().getResizingPeriod();
    }

    public int getConnectPoolSize() {
        return objectManagement().getConnectPool().getPoolMin();
    }

    public int getConnectPoolMax() {
        return objectManagement().getConnectPool().getPoolMax();
    }

    public long getConnectPoolResizingPeriod() {
        return objectManagement().getConnectPool().getResizingPeriod();
    }

    public List getServiceRefPairs() {
        return serviceRefPairs;
    }

    public void setServiceRefPairs(List serviceRefPairs) {
        this.serviceRefPairs = serviceRefPairs;
    }

    /** the jeus-bean's service-client of the reference's name, or null */
    public ServiceClientType getWebservicesClientDD(ServiceRefType serviceRef) throws EJBDescriptorValidationException {
        // The name is compared exactly as written, without trimming, and is case-sensitive. If
        // several service-clients share the name, the first in descriptor order wins.
        String refName = serviceRef.getServiceRefName().getValue();
        JeusWebservicesClientDdType clientDD = jeusBean.getServiceRef();
        if (clientDD != null) {
            for (Object client : clientDD.getServiceClient()) {
                // The service-client list is raw, so each element is cast. Any element that is not
                // a ServiceClientType would throw ClassCastException here.
                ServiceClientType serviceClient = (ServiceClientType) client;
                if (refName.equals(serviceClient.getServiceRefName())) {
                    return serviceClient;
                }
            }
        }
        return null;
    }

    /**
     * The export name the jndi-info of the reference's name gives in one of the jeus-bean's
     * reference sections, or null.
     */
    protected static String findExportName(JndiRefType refs, String refName) {
        // A null section gives null. Otherwise the first jndi-info whose ref-name equals refName
        // wins: with entries (jdbc/a → DS1, jdbc/a → DS2), a lookup of "jdbc/a" returns DS1.
        // refName must be non-null because equals is called on it.
        if (refs != null) {
            for (JndiInfoType info : refs.getJndiInfo()) {
                if (refName.equals(info.getRefName())) {
                    return info.getExportName();
                }
            }
        }
        return null;
    }

    /** the bean class's name with its package */
    public abstract String getFullEJBBeanClassName();

    public abstract String getEJBHomeClassName();

    public abstract String getEJBLocalHomeClassName();

    /** the default transaction attribute of the bean's methods, as ejb-jar.xml names it ("Supports") */
    public abstract String getUnspecifiedTransactionType();

    public abstract List<EnvEntryType> getEnvs();

    public abstract List<EjbRefType> getEJBRefs();

    public abstract List<EjbLocalRefType> getEJBLocalRefs();

    public abstract List<ResourceRefType> getResourceRefs();

    public abstract List<ResourceEnvRefType> getResourceEnvRefs();

    public abstract List<MessageDestinationRefType> getMessageDestinationRefs();

    /** the JNDI names the references of the bean are bound to */
    public abstract String getJndiName(EjbRefType ref) throws EJBDescriptorValidationException;

    public abstract String getJndiName(EjbLocalRefType ref) throws EJBDescriptorValidationException;

    public abstract String getJndiName(ResourceRefType ref) throws EJBDescriptorValidationException;

    public abstract String getJndiName(ResourceEnvRefType ref) throws EJBDescriptorValidationException;

    public abstract String getJndiName(MessageDestinationRefType ref) throws EJBDescriptorValidationException;

    /** the bean's settings as the container log shows them */
    public String toConfigString() {
        // Because getExportPort is called here, the string shows the port actually used, defaults
        // included. An unset local export name prints as "null" through string concatenation.
        return "[bean " + getFullEJBBeanClassName() + ", export-name " + getExportName() + ", local-export-name "
                + getLocalExportName() + ", export-port " + getExportPort() + ", thread-max " + getThreadPoolMax()
                + ", single-vm-only " + isSingleVMOnly() + ", use-access-control " + isUseAccessControl() + "]";
    }
}
