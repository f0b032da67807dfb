package jeus.xml.binding.ejbHelper;

import java.util.List;

import javax.xml.bind.JAXBException;

import jeus.ejb.metadata.ModuleInfo;
import jeus.util.properties.JeusEJBProperties;
import jeus.xml.binding.ObjectFactoryHelper;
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
    protected final JeusBeanType jeusBean;
    protected final ModuleInfo moduleInfo;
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
        Integer port = jeusBean.getExportPort();
        if (port != null && port.intValue() > 0) {
            return port.intValue();
        }
        if (isInvocationWithHttp()) {
            return 0;
        }
        boolean jeusRmi = jeusBean.isSetJeusRmi() ? jeusBean.isJeusRmi().booleanValue() : JeusEJBProperties.JEUS_RMI;
        return jeusRmi ? JeusEJBProperties.EJB_DEFAULT_EXPORT_PORT_FOR_JEUSRMI : JeusEJBProperties.EJB_DEFAULT_EXPORT_PORT;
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

    public void setInvocationWithHttp(String httpURL, int httpPort) throws JAXBException {
        InvokeHttpType invokeHttp = ObjectFactoryHelper.getJeusDDObjectFactory().createInvokeHttpType();
        invokeHttp.setUrl(httpURL);
        invokeHttp.setHttpPort(httpPort);
        jeusBean.setInvokeHttp(invokeHttp);
    }

    public String getHttpURL() {
        return jeusBean.getInvokeHttp().getUrl();
    }

    public int getHttpPort() {
        return jeusBean.getInvokeHttp().getHttpPort();
    }

    public boolean isLocalInvocationOptimized() {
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
        String refName = serviceRef.getServiceRefName().getValue();
        JeusWebservicesClientDdType clientDD = jeusBean.getServiceRef();
        if (clientDD != null) {
            for (Object client : clientDD.getServiceClient()) {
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
        if (refs != null) {
            for (JndiInfoType info : refs.getJndiInfo()) {
                if (refName.equals(info.getRefName())) {
                    return info.getExportName();
                }
            }
        }
        return null;
    }
}
