/*
 * Serves as the shared base for the descriptors of every bean kind, holding per-bean settings in
 * private fields with a getter and setter each. Defaults come from field initializers, so a new
 * descriptor already carries them; each setter overwrites with no check, so nothing here keeps a
 * pool size under its max or a timeout non-negative. The list properties are Vectors that the
 * getters hand out directly.
 */
package jeus.descriptor.ejb;

import java.io.Serializable;
import java.util.Vector;

/**
 * What a jeus-ejb-dd says of one bean, whatever its kind: its export, security, clustering, the
 * names it looks up, and its pools. Unset values hold the defaults of the descriptor.
 */
public abstract class EJBDescriptor implements Serializable {
    /**
     * Name, export names, run-as values and the HTTP URL start null and the HTTP port at 0, so
     * readers must allow for unset strings until the descriptor is filled.
     */
    private String beanName;
    private int exportPort = 0;
    private String exportName;
    private String localExportName;
    private boolean exportIIOP = false;
    /**
     * Local invocation optimization is the only boolean that starts true; every other flag here
     * starts false.
     */
    private boolean localInvocationOptimized = true;
    private boolean singleVMOnly = false;
    private EJBCSIDescriptor csiDescriptor;
    private String runAsRole;
    private String runAsName;
    private boolean invocationWithHttp;
    private String httpURL;
    private int httpPort;
    private EJBClusterDescriptor clusterDesc;
    /**
     * The four reference lists start as empty Vectors, so a fresh descriptor can be iterated
     * without a null check; a setter can still store null in their place.
     */
    private Vector envs = new Vector();
    private Vector ejbRefs = new Vector();
    private Vector resourceRefs = new Vector();
    private Vector resourceEnvRefs = new Vector();

    /**
     * Both timeouts start at -1 rather than 0, which keeps them apart from a zero that a setter
     * could store.
     */
    private long passivationTimeout = -1;
    private long disconnectTimeout = -1;
    /**
     * With the default step of 20, the span from the starting size 20 to the max 100 is four
     * steps: 20, 40, 60, 80, 100.
     */
    private int threadPoolSize = 20;
    private int threadPoolMax = 100;
    private int threadPoolStep = 20;
    private long threadPoolResizingPeriod = 3600000;
    /**
     * The bean and connection pools start at size 0 with a max of 100 and, unlike the thread pool,
     * have no step field.
     */
    private int beanPoolSize = 0;
    private int beanPoolMax = 100;
    private long beanPoolResizingPeriod = 3600000;
    private int connectPoolSize = 0;
    private int connectPoolMax = 100;
    private long connectPoolResizingPeriod = 3600000;
    private int capacity = 10000;

    public String getBeanName() {
        return beanName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public int getExportPort() {
        return exportPort;
    }

    public void setExportPort(int exportPort) {
        this.exportPort = exportPort;
    }

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public String getLocalExportName() {
        return localExportName;
    }

    public void setLocalExportName(String localExportName) {
        this.localExportName = localExportName;
    }

    public boolean getExportIIOP() {
        return exportIIOP;
    }

    public void setExportIIOP(boolean exportIIOP) {
        this.exportIIOP = exportIIOP;
    }

    public boolean isLocalInvocationOptimized() {
        return localInvocationOptimized;
    }

    public void setLocalInvocationOptimized(boolean optimized) {
        localInvocationOptimized = optimized;
    }

    public boolean isSingleVMOnly() {
        return singleVMOnly;
    }

    public void setSingleVMOnly(boolean singleVMOnly) {
        this.singleVMOnly = singleVMOnly;
    }

    /** null: the bean has no security-interop settings */
    public EJBCSIDescriptor getEJBCSIDescriptor() {
        return csiDescriptor;
    }

    /**
     * Stores the reference given; passing null returns the bean to having no security-interop
     * settings.
     */
    public void setEJBCSIDescriptor(EJBCSIDescriptor csiDescriptor) {
        this.csiDescriptor = csiDescriptor;
    }

    public String getRunAsRole() {
        return runAsRole;
    }

    public void setRunAsRole(String runAsRole) {
        this.runAsRole = runAsRole;
    }

    /** the principal the bean runs as */
    public String getRunAsName() {
        return runAsName;
    }

    public void setRunAsName(String runAsName) {
        this.runAsName = runAsName;
    }

    public boolean isInvocationWithHttp() {
        return invocationWithHttp;
    }

    /**
     * The HTTP flag, URL and port are set independently; turning the flag on leaves the URL null
     * and the port 0 until their own setters run.
     */
    public void setInvocationWithHttp(boolean invocationWithHttp) {
        this.invocationWithHttp = invocationWithHttp;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    /** null: the bean is not clustered */
    public EJBClusterDescriptor getClusterDesc() {
        return clusterDesc;
    }

    public void setClusterDesc(EJBClusterDescriptor clusterDesc) {
        this.clusterDesc = clusterDesc;
    }

    /** env entries (JNDIInfo with the typed value) */
    public Vector getEnvs() {
        return envs;
    }

    public void setEnvs(Vector envs) {
        // Stores the caller's Vector itself, so later changes to it show through getEnvs and
        // changes made through getEnvs reach the caller; the other reference setters behave the
        // same way.
        this.envs = envs;
    }

    public Vector getEJBRefs() {
        return ejbRefs;
    }

    public void setEJBRefs(Vector ejbRefs) {
        this.ejbRefs = ejbRefs;
    }

    public Vector getResourceRefs() {
        return resourceRefs;
    }

    public void setResourceRefs(Vector resourceRefs) {
        this.resourceRefs = resourceRefs;
    }

    public Vector getResourceEnvRefs() {
        return resourceEnvRefs;
    }

    public void setResourceEnvRefs(Vector resourceEnvRefs) {
        this.resourceEnvRefs = resourceEnvRefs;
    }

    public long getPassivationTimeout() {
        return passivationTimeout;
    }

    public void setPassivationTimeout(long passivationTimeout) {
        this.passivationTimeout = passivationTimeout;
    }

    public long getDisconnectTimeout() {
        return disconnectTimeout;
    }

    public void setDisconnectTimeout(long disconnectTimeout) {
        this.disconnectTimeout = disconnectTimeout;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    /**
     * No check against threadPoolMax: setting 150 while the max stays 100 leaves the size above
     * the max, so callers must set the pair consistently.
     */
    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public int getThreadPoolMax() {
        return threadPoolMax;
    }

    public void setThreadPoolMax(int threadPoolMax) {
        this.threadPoolMax = threadPoolMax;
    }

    public int getThreadPoolStep() {
        return threadPoolStep;
    }

    public void setThreadPoolStep(int threadPoolStep) {
        this.threadPoolStep = threadPoolStep;
    }

    public long getThreadPoolResizingPeriod() {
        return threadPoolResizingPeriod;
    }

    public void setThreadPoolResizingPeriod(long threadPoolResizingPeriod) {
        this.threadPoolResizingPeriod = threadPoolResizingPeriod;
    }

    public int getEJBBeanPoolSize() {
        return beanPoolSize;
    }

    /**
     * As with the thread pool, size and max are set separately and never compared.
     */
    public void setEJBBeanPoolSize(int beanPoolSize) {
        this.beanPoolSize = beanPoolSize;
    }

    public int getEJBBeanPoolMax() {
        return beanPoolMax;
    }

    public void setEJBBeanPoolMax(int beanPoolMax) {
        this.beanPoolMax = beanPoolMax;
    }

    public long getEJBBeanPoolResizingPeriod() {
        return beanPoolResizingPeriod;
    }

    public void setEJBBeanPoolResizingPeriod(long beanPoolResizingPeriod) {
        this.beanPoolResizingPeriod = beanPoolResizingPeriod;
    }

    public int getConnectPoolSize() {
        return connectPoolSize;
    }

    public void setConnectPoolSize(int connectPoolSize) {
        this.connectPoolSize = connectPoolSize;
    }

    public int getConnectPoolMax() {
        return connectPoolMax;
    }

    public void setConnectPoolMax(int connectPoolMax) {
        this.connectPoolMax = connectPoolMax;
    }

    public long getConnectPoolResizingPeriod() {
        return connectPoolResizingPeriod;
    }

    public void setConnectPoolResizingPeriod(long connectPoolResizingPeriod) {
        this.connectPoolResizingPeriod = connectPoolResizingPeriod;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Capacity defaults to 10000 and, like every setter here, accepts any int, zero or negative
     * included.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
