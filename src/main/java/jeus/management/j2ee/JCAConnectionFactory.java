/*
 * Exposes a ManagedConnectionPool as a JMX managed object with one child MBean, a
 * JCAManagedConnectionFactory that deploy creates around the pool's ManagedConnectionFactory.
 * undeploy destroys the pool, undeploys the child and unregisters this MBean. initStatsMonitor
 * must run before addChild, removeChild or getstats, because it creates the stats object they use.
 * preStart binds the connection factory's JNDI Reference and enables the pool; preStop unbinds it
 * and disables the pool. Pool attribute getters check the stats permission and setters check the
 * pool control permission, then delegate to the pool or its pool info.
 */
package jeus.management.j2ee;

import java.util.Hashtable;

import javax.management.MBeanNotificationInfo;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionFactory;

import jeus.connector.CMInfo;
import jeus.connector.ManagedConnectionPool;
import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;
import jeus.management.j2ee.statistics.JCAConnectionPoolStatsImpl;
import jeus.management.j2ee.statistics.JCAStatsImpl;
import jeus.security.resource.ResourcePermission;
import jeus.security.spi.LoginService;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.transaction.RecoveryThread;
import jeus.transaction.logging.ConnectorXAResourceFactory;
import jeus.util.message.JeusMessage_JCA1;

public class JCAConnectionFactory extends J2EEManagedObjectSupport implements JCAConnectionFactoryMBean {
    /**
     * Returned by getChildType, so the managed connection factory is the only child type this
     * MBean declares.
     */
    protected static final String[] childTypes = new String[]{"JCAManagedConnectionFactory"};

    // Reference just for rebinding.
    private Object connectionFactory;

    // Instance for accessing CM.
    private ManagedConnectionPool managedConnectionPool;

    /**
     * Null until initStatsMonitor runs; getstats returns it as is, and addChild and removeChild
     * write the child name into it.
     */
    private JCAConnectionPoolStatsImpl poolStats;

    /**
     * The MBean name given at creation; also the JNDI name that preStart binds, the child MBean's
     * name and the text shown by toString.
     */
    private String exportName;

    /**
     * Non-null while a child is registered; this is what makes addChild ignore any further child.
     */
    private ObjectName jcaManagedConnectionFactoryName;

    /**
     * Set by deploy and cleared by undeploy, so getManagedConnectionFactory only works between the
     * two.
     */
    private JCAManagedConnectionFactory jcaManagedConnectionFactory;

    /**
     * Built in makePermissions and checked by every attribute setter below.
     */
    private ResourcePermission poolControlPermission;

    /**
     * Builds the instance and registers it through the inherited createMBean with this type's J2EE
     * type and parent key map; checked failures are rethrown unchecked.
     */
    public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object target) {
        try {
            JCAConnectionFactory object = new JCAConnectionFactory(mBeanName, parent, target);
            return object.createMBean(mBeanName, J2EE_TYPE, parent, JCAConnectionFactoryMBean.parentKeyMap, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The target must be a ManagedConnectionPool, or the cast fails.
     */
    public JCAConnectionFactory(String mBeanName, ObjectName parent, Object target) {
        super(parent);
        exportName = mBeanName;
        managedConnectionPool = (ManagedConnectionPool) target;
    }

    /**
     * Extends the parent MBean's permission name, e.g. parent "p" and name "cf" give
     * "p.connection_factory.cf".
     */
    protected String initPermissionName() throws JMXManagerException {
        J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
        return parent.getPermissionName() + "." + "connection_factory" + "." + myNameString;
    }

    protected void makePermissions() {
        super.makePermissions();
        poolControlPermission = PermissionMaker.makeResourcePermission(permissionName, "poolControlPermision");
    }

    public void addChild(ObjectName pChild) {
        LoginService.checkCodeSubject();
        // Only the first child is recorded and passed to the superclass; later ones are dropped
        // without error.
        if (jcaManagedConnectionFactoryName == null) {
            jcaManagedConnectionFactoryName = pChild;
            poolStats.setManagedConnectionFactoryName(pChild.getCanonicalName());
            super.addChild(pChild);
        }
    }

    public void removeChild(ObjectName pChild) {
        LoginService.checkCodeSubject();
        // Expects a child to be registered already; any name other than the recorded one is
        // ignored.
        if (jcaManagedConnectionFactoryName.equals(pChild)) {
            jcaManagedConnectionFactoryName = null;
            poolStats.setManagedConnectionFactoryName(null);
            super.removeChild(pChild);
        }
    }

    public void deploy() {
        // The child gets the same export name and is parented under this MBean's object name.
        jcaManagedConnectionFactory =
                (JCAManagedConnectionFactory) JCAManagedConnectionFactory.createMBean(exportName,
                        myObjectName,
                        managedConnectionPool.getManagedConnectionFactory());

        jcaManagedConnectionFactory.deploy();
    }

    /**
     * The pool is destroyed before the child is undeployed; any failure is wrapped, but the
     * finally block still clears the child and unregisters this MBean.
     */
    public void undeploy() throws ResourceException {
        try {
            managedConnectionPool.destroy();
            jcaManagedConnectionFactory.undeploy();
        } catch (Throwable t) {
            throw new ResourceException(t);
        } finally {
            jcaManagedConnectionFactory = null;
            destroyMBean();
        }
    }

    /**
     * Package-private; creates the pool stats under this MBean's name, lets the pool feed it, and
     * adds it to the enclosing JCA stats.
     */
    void initStatsMonitor(JCAStatsImpl jcaStats) {
        poolStats = new JCAConnectionPoolStatsImpl(myName);
        managedConnectionPool.getPoolStats().initStatsMonitor(poolStats);
        jcaStats.addStats(poolStats);
    }

    public void preStart() {
        // Requires setConnectionFactory to have supplied a Referenceable; the cast sits outside
        // the try, so a wrong type fails directly.
        Referenceable connectionFactory = (Referenceable) this.connectionFactory;

        try {
            // Naming environment for this bind only: binding replication off, forced binding on.
            Hashtable envs = new Hashtable();
            envs.put("jeus.jndi.jns.replicatebindings", "false");
            envs.put("jeus.jndi.jns.forcedbindings", "true");
            InitialContext ctx = new InitialContext(envs);
            if (logger.isLoggable(JeusMessage_JCA1._1981_LEVEL))
                logger.log(JeusMessage_JCA1._1981_LEVEL,
                        JeusMessage_JCA1._1981, exportName);

            // rebind replaces whatever is already bound under the export name.
            ctx.rebind(exportName, connectionFactory.getReference());
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        // Reached only after a successful bind, since any failure above throws.
        managedConnectionPool.setEnabled();
    }

    public void preStop() {
        // Unbinds the object name's "name" key property, using a default InitialContext without
        // the preStart environment.
        String export = myObjectName.getKeyProperty("name");

        try {
            InitialContext ctx = new InitialContext();
            ctx.unbind(export);
            if (logger.isLoggable(JeusMessage_JCA1._1981_LEVEL))
                logger.log(JeusMessage_JCA1._1981_LEVEL,
                        JeusMessage_JCA1._1981, export);

        } catch (NamingException ne) {
            // Naming failures are only printed, so the pool is still disabled below.
            ne.printStackTrace();
        }
        managedConnectionPool.setDisabled();
    }

    public void setConnectionFactory(Object connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    public ManagedConnectionPool getConnectionPool() {
        return managedConnectionPool;
    }

    // method for management client
    public void resyncCM(Reference ref) {
        // Does nothing when either the reference or the pool is missing.
        if (ref == null || managedConnectionPool == null)
            return;
        // check by Reference
        RecoveryThread rt = new RecoveryThread(new ConnectorXAResourceFactory(ref));
        rt.start();
    }

    /*
     * method for management client Description : works well if this CM works well.
     */
    public boolean isWorking() {
        // Reports false when there is no pool.
        if (managedConnectionPool == null) {
            return false;
        } else {
            return managedConnectionPool.getPoolInfo().isWorking();
        }
    }

    public void enableCM() {
        if (managedConnectionPool != null)
            managedConnectionPool.setEnabled();
    }

    public void disableCM() {
        if (managedConnectionPool != null)
            managedConnectionPool.setDisabled();
    }

    /**
     * Destroys only the pool; unlike undeploy, the MBean stays registered.
     */
    public void destroy() {
        if (managedConnectionPool != null)
            managedConnectionPool.destroy();
    }

    public void shrinkCM() {
        if (managedConnectionPool != null)
            managedConnectionPool.shrink();
    }

    public void invalidateCM() {
        if (managedConnectionPool != null)
            managedConnectionPool.invalidate();
    }

    // method for management client
    public void dissociateCM() {
        if (managedConnectionPool != null)
            managedConnectionPool.dissociate();
    }

    public Stats getstats() {
        // A failed permission check throws an unchecked exception.
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return poolStats;
    }

    public int getmin() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getMin();
    }

    public void setmin(int min) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.getPoolInfo().setMin(min);
    }

    /**
     * There is no matching setter, so max is read-only over JMX.
     */
    public int getmax() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getMax();
    }

    public int getmaxWaiter() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getMaxWaiter();
    }

    public void setmaxWaiter(int maxWaiter) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.getPoolInfo().setMaxWaiter(maxWaiter);
    }

    public int getmaxDisposableCount() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getMaxDisposableCount();
    }

    public void setmaxDisposableCount(int maxDisposableCount) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.getPoolInfo().setMaxDisposableCount(maxDisposableCount);
    }

    public int getwaitTrial() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getWaitTrial();
    }

    public void setwaitTrial(int waitTrial) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.getPoolInfo().setWaitTrial(waitTrial);
    }

    public long getwaitingTime() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getWaitingTime();
    }

    public void setwaitingTime(long waitingTime) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.getPoolInfo().setWaitingTime(waitingTime);
    }

    public long getpooledTimeout() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getPooledTimeout();
    }

    public void setpooledTimeout(long pooledTimeout) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        // Goes through the pool's update method rather than a pool info setter, as do the other
        // timeout setters below.
        managedConnectionPool.updatePooledTimeout(pooledTimeout);
    }

    public long getdissociationtimeout() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getDissociationTimeout();
    }

    public void setdissociationtimeout(long dissociationtimeout) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.updateDissociationTimeout(dissociationtimeout);
    }

    public long getinvalidationtimeout() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getInvalidationTimeout();
    }

    public void setinvalidationtimeout(long invalidationtimeout) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.updateInvalidationTimeout(invalidationtimeout);
    }

    public long getvalidationtimeout() throws Exception {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().getValidationTimeout();
    }

    public void setvalidationtimeout(long validationtimeout) throws Exception {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.updateValidationTimeout(validationtimeout);
    }

    public boolean getskipMatching() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().isSkipMatching();
    }

    public void setskipMatching(boolean skipMatching) {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        managedConnectionPool.getPoolInfo().setSkipMatching(skipMatching);
    }

    public boolean getuseWrapper() {
        LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
        return managedConnectionPool.getPoolInfo().isUseWrapper();
    }

    public void setuseWrapper(boolean useWrapper) throws ResourceException {
        LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
        try {
            // ClassNotFoundException is rethrown as ResourceException carrying only its message.
            managedConnectionPool.setUseWrapper(useWrapper);
        } catch (ClassNotFoundException e) {
            throw new ResourceException(e.getMessage());
        }
    }

    public ManagedConnectionFactory getManagedConnectionFactory() {
        // Reads the child's package-private field directly.
        return jcaManagedConnectionFactory.managedConnectionFactory;
    }

    public String toString() {
        return "JCAConnectionFactory" + "[" + exportName + "]";
    }

    protected String[] getChildType() {
        return childTypes;
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        // An empty array: this MBean declares no notifications.
        return new MBeanNotificationInfo[0];
    }

    public Object getConnectionFactory() {
        return connectionFactory;
    }

    public CMInfo getCMInfo() {
        // Returns null when there is no pool.
        if (managedConnectionPool == null) {
            return null;
        }
        return managedConnectionPool.getCMInfo();
    }
}
