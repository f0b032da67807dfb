/*
 * Runs a JMS server's resources as a management bean. The constructor registers the bean. preStart
 * then builds the thread pool, the broker's service channel and the cluster settings, and creates
 * storage, destinations, durable subscriptions, recovered transactions and connection factories
 * from the configuration; postStart starts the factories and the local broker. At run time the add
 * and remove operations check a permission and change the live objects; when asked to save, they
 * also edit the configuration lists and write them out. Child bean names are sorted by type into
 * two lists, and shutdown stops the helpers before destroying this bean.
 */
package jeus.jms.server.mbean;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.xml.bind.JAXBException;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.logger.JMSLevel;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.JMSXid;
import jeus.jms.server.JMSClientEntry;
import jeus.jms.server.JMSRemoteClientEntry;
import jeus.jms.server.JMSServer;
import jeus.jms.server.comm.JMSBroker;
import jeus.jms.server.config.ConnectionFactoryUtil;
import jeus.jms.server.config.JMSConfig;
import jeus.jms.server.manager.AdministeredObjectBinder;
import jeus.jms.server.manager.ClusterManager;
import jeus.jms.server.manager.DestinationFactory;
import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.manager.DestinationUtil;
import jeus.jms.server.manager.Scheduler;
import jeus.jms.server.manager.StorageManager;
import jeus.jms.server.manager.SubscriptionUtil;
import jeus.jms.server.manager.TakeoverExecutor;
import jeus.jms.server.manager.ThreadPoolManager;
import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.jms.server.mbean.stats.JMSStatsImpl;
import jeus.jms.server.transaction.TransactionManager;
import jeus.management.JMXUtility;
import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.management.j2ee.J2EEResource;
import jeus.management.j2ee.J2EEResourceMBean;
import jeus.security.resource.ResourcePermission;
import jeus.security.spi.LoginService;
import jeus.security.util.PermissionMaker;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.logging.Journal;
import jeus.util.logging.MemoryHandler;
import jeus.util.message.JeusMessage_JMS;
import jeus.xml.binding.jeusDD.ConnectionFactoryType;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.DurableSubscriberType;
import jeus.xml.binding.jeusDD.JmsServerClusterType;
import jeus.xml.binding.jeusDD.SystemLoggingType;

import org.xml.sax.SAXException;

/**
 * JMS 서버의 connection factory, destination, subscription 등을 관리하는 리소스 MBean.
 */
public class JMSResource extends J2EEResource implements JMSResourceMBean
{
    /**
     * Suffix of the dead letter queue's name; initDestination prefixes it with the local broker
     * name, and addDestination returns an existing destination whose name ends with it instead of
     * failing.
     */
    public static final String DEAD_LETTER_QUEUE = "_JMS_DLQ";

    public static final String CONNECT_PERMISSION_NAME = "jeus.jms.client.connectionFactory";
    public static final String CREATE_PERMISSION_NAME = "jeus.jms.destination.creation";

    /**
     * Built once when the class loads, from a fixed name; the four per-instance permissions below
     * instead depend on permissionName.
     */
    public static final Permission CONNECT_PERMISSION = PermissionMaker.makeResourcePermission(
            CONNECT_PERMISSION_NAME, "createConnection");

    public static final Permission CREATE_PERMISSION = PermissionMaker.makeResourcePermission(
            CREATE_PERMISSION_NAME, "createDestination");

    /**
     * Set only in makePermissions; the four check methods hand them to LoginService, so
     * makePermissions has to run before any add or remove call checks them.
     */
    private ResourcePermission addDestinationPermission;
    private ResourcePermission removeDestinationPermission;
    private ResourcePermission addConnectionFactoryPermission;
    private ResourcePermission removeConnectionFactoryPermission;

    /**
     * Source of every list read at start-up; the add and remove methods also edit its factory and
     * destination lists and save it on request.
     */
    private JMSConfig config;

    /**
     * Created in the constructor and kept for the bean's life; addJMSConnectionStats and
     * removeJMSConnectionStats change it, and getstats hands out this same object.
     */
    private JMSStatsImpl jmsStats;

    private Journal accessLogger;

    /**
     * Child ObjectNames filled by addChild and emptied by removeChild; the getters return
     * ArrayList copies, so callers never hold these Vectors.
     */
    private Vector factoryResourceNameList = new Vector();
    private Vector destinationResourceNameList = new Vector();

    public JMSResource(String engineName, JMSConfig config, ObjectName parent) throws JMSException
    {
        super(parent);
        this.config = config;

        // Stats exist before the bean is registered, so the first stats query cannot find them
        // missing.
        this.jmsStats = new JMSStatsImpl();

        try
        {
            // Registers under engineName with the type "JMSResource"; if a bean with that name is
            // already registered, the caller gets a plain JMSException with no cause attached.
            createMBean(engineName,
                        "JMSResource",
                        parent,
                        J2EEResourceMBean.parentKeyMap,
                        null);
        }
        catch(InstanceAlreadyExistsException e)
        {
            throw new JMSException("failed to create jms resource mbean");
        }
    }

    /**
     * Start-up runs in this order: the binder, the thread pool from the configured settings, the
     * access log and broker channel, the cluster settings, all administered objects, and last
     * ClusterManager.start. Starting factories and the broker is left to postStart.
     */
    public void preStart() throws Exception
    {
        AdministeredObjectBinder.init();

        ThreadPoolManager.init(config.getThreadPool());

        initServiceChannel();

        initServerCluster();

        initAdministeredObjects();

        ClusterManager.start();
    }

    public void postStart() throws Exception
    {
        // Factories are started before the local broker, after preStart has created them.
        ConnectionFactoryUtil.start();
        JMSBroker.getLocalBroker().start();
    }

    protected String initPermissionName()
    {
        // Inside a larger server the name extends the parent bean's permission name; for a parent
        // named "srv" the result is "srv.jms", while a standalone server uses plain "jms".
        if(!JMSServer.isStandalone())
        {
            // Looks up the parent bean through the MBean server by parentObjectName to read its
            // permission name.
            J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
            return parent.getPermissionName() + ".jms";
        }
        else
        {
            return "jms";
        }
    }

    @Override
    protected void makePermissions()
    {
        // After the inherited permissions, four resource permissions are built on permissionName,
        // with the actions addDestination, removeDestination, addConnectionFactory and
        // removeConnectionFactory.
        super.makePermissions();
        addDestinationPermission = PermissionMaker.makeResourcePermission(permissionName, "addDestination");
        removeDestinationPermission = PermissionMaker.makeResourcePermission(permissionName, "removeDestination");
        addConnectionFactoryPermission = PermissionMaker.makeResourcePermission(permissionName, "addConnectionFactory");
        removeConnectionFactoryPermission = PermissionMaker.makeResourcePermission(permissionName, "removeConnectionFactory");
    }

    private void initServiceChannel() throws Exception
    {
        // accessLogger is set before the broker is initialized with this resource, so
        // getAccessLogger already has a value once the broker holds it.
        initAccessLogger();

        JMSBroker.getLocalBroker().initialize(this, config.getServiceConfig());
    }

    private void initServerCluster() throws JMSException
    {
        JmsServerClusterType cluster = config.getCluster();

        // With no cluster section the broker stays alone and no cluster settings are read.
        if(cluster != null)
        {
            ClusterManager.initClusteredBroker(cluster);
            ClusterManager.initClusterConfig(config.getQueueClusterConfig(), config.getTopicClusterConfig());
        }
    }

    private void initFactories() throws JMSException
    {
        // ConnectionFactoryUtil is handed this resource before any factory is created.
        ConnectionFactoryUtil.init(this);
        createFactories();
    }

    /**
     * initialize the administered objects(storage, destinations,
     * subscribers, messages and connection factories) from
     * configuration.
     */
    private void initAdministeredObjects() throws Exception
    {
        // Storage comes first, and the factories come last.
        initStorage();

        initDestination();

        initSubscription();

        initMessages();

        initFactories();
    }

    public void initMessages() throws Exception
    {
        // The branches the storage kept prepared are in doubt again.
        TransactionManager manager = TransactionManager.getInstance();
        // Each prepared xid the current storage reports is looked at once.
        JMSXid[] prepared = StorageManager.getCurrentStorage().getPreparedXids();
        for(int i = 0; i < prepared.length; i++)
        {
            // Only xids the manager does not already track are fetched with getTransaction and
            // marked recovered; known ones are left as they are.
            if(manager.findTransaction(prepared[i]) == null)
                manager.getTransaction(prepared[i]).recovered();
        }
        // Recovery, sweeping and distribution all depend on there being no in-doubt transactions.
        // If any exist, the three are started once the last of them is decided.
        manager.recoverWhenDecided(new Runnable()
        {
            public void run()
            {
                // Runs from the task passed to recoverWhenDecided, not directly within
                // initMessages.
                StorageManager.startRecovery();
                DestinationUtil.startSweeping();
                DestinationUtil.startDistribution();
            }
        });
    }

    private void initStorage() throws Exception
    {
        // The storage is set up from its configuration before DestinationUtil and SubscriptionUtil
        // are initialized.
        StorageManager.initStorage(config.getStorage());

        DestinationUtil.init(this);

        SubscriptionUtil.init();
    }

    private void initDestination() throws Exception
    {
        // Storage is asked to initialize destinations before the configured ones are added.
        StorageManager.initDestination();

        List destnations = config.getDestinations();
        if(destnations != null)
        {
            Iterator it = destnations.iterator();
            while(it.hasNext())
            {
                DestinationType type = (DestinationType) it.next();
                // Goes through the DestinationType overload, which returns the existing manager
                // when the name is already present and does not call the creation permission
                // check.
                addDestination(type);
            }
        }

        // adds a queue as "DEAD_LETTER_QUEUE".
        addDestination((byte) 81, ClusterManager.LOCAL_BROKER_NAME + DEAD_LETTER_QUEUE, ClusterManager.LOCAL_BROKER_NAME + DEAD_LETTER_QUEUE, null);
    }

    private void initSubscription() throws Exception
    {
        // Storage is asked to initialize subscriptions before the configured durable subscribers
        // are added.
        StorageManager.initSubscription();

        List subscribers = config.getDurables();
        if(subscribers != null)
        {
            Iterator it = subscribers.iterator();
            while(it.hasNext())
            {
                DurableSubscriberType type = (DurableSubscriberType) it.next();
                // Each configured durable subscriber is passed to
                // SubscriptionUtil.addDurableSubscription.
                SubscriptionUtil.addDurableSubscription(type);
            }
        }
    }

    /**
     * 설정에 있는 connection factory 들을 생성한다.
     */
    private void createFactories() throws JMSException
    {
        // A null list creates no factories; each entry goes to initConnectionFactory, and the
        // ObjectNames it returns are discarded.
        List factories = config.getFactories();
        if(factories != null)
        {
            Iterator it = factories.iterator();
            while(it.hasNext())
            {
                ConnectionFactoryType type = (ConnectionFactoryType) it.next();
                this.initConnectionFactory(type);
            }
        }
    }

    public long getFreeMemory()
    {
        // JVM-wide figures from Runtime, not limited to JMS.
        return Runtime.getRuntime().freeMemory();
    }

    public long getTotalMemory()
    {
        return Runtime.getRuntime().totalMemory();
    }

    public int getRunningThreadCount()
    {
        // Threads now running tasks, against getTotalThreadCount, which is the pool's current
        // size.
        return ThreadPoolManager.getThreadPool().getActiveCount();
    }

    public int getTotalThreadCount()
    {
        return ThreadPoolManager.getThreadPool().getPoolSize();
    }

    public List getJMSConnectionFactoryDigest()
    {
        return ConnectionFactoryUtil.getDigest();
    }

    public List getJMSDestinationDigest()
    {
        return DestinationUtil.getDigest();
    }

    public List getJMSSubscriptionDigest()
    {
        return SubscriptionUtil.getDigest();
    }

    public List getJMSClientEntryDigest()
    {
        // Each entry becomes its string form; a remote entry is followed by " from " and its
        // getAddress() value, while a local one appears as is.
        List result = new ArrayList();
        Iterator i = JMSBroker.getLocalBroker().getClientEntries().iterator();
        while(i.hasNext())
        {
            JMSClientEntry entry = (JMSClientEntry) i.next();
            result.add(entry + (entry instanceof JMSRemoteClientEntry ? " from " + ((JMSRemoteClientEntry) entry).getAddress() : ""));
        }
        return result;
    }

    public String getBrokerName()
    {
        return JMSBroker.getLocalBroker().getBrokerName();
    }

    public JMSEndpointStatsImpl getDestinationStats(String destinationName) throws JMSException
    {
        // An unknown name raises InvalidDestinationException through findDestinationManager.
        return findDestinationManager(destinationName).getStats();
    }

    /**
     * The destination counts from now on into fresh statistics; those counted so far are returned.
     */
    public JMSEndpointStatsImpl resetDestinationStats(String destinationName) throws JMSException
    {
        return findDestinationManager(destinationName).resetMessageStats();
    }

    private DestinationManager findDestinationManager(String destinationName) throws JMSException
    {
        // Only destinations of the local broker are searched, so a name known only on a peer is
        // reported as not existing.
        DestinationManager manager = DestinationUtil.findLocalDestinationManager(destinationName);
        if(manager == null)
            throw new InvalidDestinationException("destination '" + destinationName + "' does not exist");
        return manager;
    }

    public void unsubscribe(String clientID, String durableName) throws JMSException
    {
        SubscriptionUtil.unsubscribe(clientID, durableName);
    }

    public void addJMSConnectionStats(Stats stats)
    {
        this.jmsStats.addJMSConnectionStats(stats);
    }

    public void removeJMSConnectionStats(Stats stats)
    {
        this.jmsStats.removeJMSConnectionStats(stats);
    }

    public Stats getstats()
    {
        // Returns the live object that add and remove change, not a snapshot.
        return this.jmsStats;
    }

    public ArrayList getClusterPeerInfos()
    {
        return ClusterManager.getClusteredPeersInfo();
    }

    public void setLogLevel(String loggerName, String level)
    {
        JeusLogger logger = JeusLogger.getLogger(loggerName);

        // When getLogger returns null, nothing happens; otherwise the string is turned into a
        // level by JMSLevel.parse.
        if(logger != null)
        {
            logger.setLogLevel(JMSLevel.parse(level));
        }
    }

    /**
     * 자식 리소들을 추가한다.
     * destinaion과 connectionfactory만을 변수에 넣고, 부모클래스의 함수를 수행한다.
     * @param pChild 추가할 자식 ObjectName
     */
    public void addChild(ObjectName pChild)
    {
        // Types other than these two are passed to the parent class without being listed here.
        String lType = JMXUtility.getJeusType(pChild);
        if(lType.equals("JMSConnectionFactoryResource"))
            factoryResourceNameList.add(pChild);
        else if(lType.equals("JMSDestinationResource"))
            destinationResourceNameList.add(pChild);

        super.addChild(pChild);
    }

    /**
     * 자식 리소스를 삭제한다.
     * @param pChild 삭제할 자식 리소스의 ObjectName
     */
    public void removeChild(ObjectName pChild)
    {
        // Mirrors addChild; removing a name that is not listed leaves the lists unchanged.
        String lType = JMXUtility.getJeusType(pChild);
        if(lType.equals("JMSConnectionFactoryResource"))
            factoryResourceNameList.remove(pChild);
        else if(lType.equals("JMSDestinationResource"))
            destinationResourceNameList.remove(pChild);

        super.removeChild(pChild);
    }

    /**
     * ConnectionFactory 자식 리소스들을 반환한다.
     * @return ConnectionFactory 자식 리소스들
     */
    public List getJMSConnectionFactoryResourceNames()
    {
        return new ArrayList(factoryResourceNameList);
    }

    /**
     * Destination 자식 리소스들을 반환한다.
     * @return Destination 자식 리소스들
     */
    public List getJMSDestinationResourceNames()
    {
        return new ArrayList(destinationResourceNameList);
    }

    /**
     * Factory를 생성한다.
     * 
     * @param type jeus.xml.binding.jeusDD.ConnectionFactoryType
     * @return javax.management.ObjectName
     * @throws javax.jms.JMSException
     */
    private ObjectName initConnectionFactory(ConnectionFactoryType type) throws JMSException
    {
        // The factory is created but not started here; addConnectionFactory starts its factory
        // itself.
        JMSConnectionFactoryResource mbean = ConnectionFactoryUtil.createFactory(type);
        return mbean.getObjectName();
    }

    public synchronized ObjectName addConnectionFactory(String type, String factoryName, String exportName, int maxThread, String clientID) throws JMSException
    {
        // Calls the synchronized six-argument version with save false; Java monitors are
        // reentrant, so holding the lock twice is allowed.
        return addConnectionFactory(type, factoryName, exportName, maxThread, clientID, false);
    }

    public synchronized ObjectName addConnectionFactory(String type, String factoryName, String exportName, int maxThread, String clientID, boolean save) throws JMSException
    {
        // The permission is checked before any descriptor is built or logged.
        checkConnectionfactoryCreationPermission();

        ConnectionFactoryType ftype = ConnectionFactoryUtil.createFactoryType(type, factoryName, exportName, clientID, maxThread);

        if(logger.isLoggable(JeusMessage_JMS._3121_LEVEL))
        {
            logger.log(JeusMessage_JMS._3121_LEVEL, JeusMessage_JMS._3121, new Object[] { type, factoryName, exportName, new Integer(maxThread), clientID });
        }

        JMSConnectionFactoryResource mbean = null;
        try
        {
            // The clone, not ftype, receives fillDefault, so a saved descriptor keeps only the
            // values given here while the running factory gets the defaults.
            ConnectionFactoryType desc = ftype.cloneConnectionFactoryType();
            desc.fillDefault();
            mbean = ConnectionFactoryUtil.createFactory(desc);
            // The factory is running before anything is saved; if saving fails it stays in place,
            // and only a JMSException carrying the message is thrown.
            mbean.start();
        }
        catch(JAXBException e)
        {
            throw JMSExceptionFactory.createJMSException(e.getMessage(), e);
        }

        if(save)
        {
            try
            {
                // ftype is added to the configuration list before the write; a failed write leaves
                // it in that list.
                config.getFactories().add(ftype);
                // Whether to log at INFO is passed to the write.
                config.save(logger.isLoggable(Level.INFO));
            }
            catch(JAXBException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(IOException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(SAXException e)
            {
                throw new JMSException(e.getMessage());
            }
        }

        return mbean.getObjectName();
    }

    public ObjectName addConnectionFactory(ConnectionFactoryType type) throws JMSException
    {
        // Unlike the string overloads, this one checks no permission and neither fills defaults
        // nor records the factory in the configuration; the descriptor is used as given.
        JMSConnectionFactoryResource mbean = ConnectionFactoryUtil.createFactory(type);
        mbean.start();
        return mbean.getObjectName();
    }

    public synchronized void removeConnectionFactory(String factoryName) throws JMSException
    {
        removeConnectionFactory(factoryName, false);
    }

    public void removeConnectionFactory(String factoryName, boolean save) throws JMSException
    {
        checkConnectionfactoryRemovalPermission();

        // The live factory is destroyed first; the configuration is then edited whether or not
        // save is set.
        ConnectionFactoryUtil.destroyConnectionFactory(factoryName);

        Iterator i = config.getFactories().iterator();
        while(i.hasNext())
        {
            ConnectionFactoryType descriptor = (ConnectionFactoryType) i.next();
            // Only the first descriptor with that name is removed, because of the break. A factory
            // that was never saved leaves the list unchanged.
            if(descriptor.getName().equals(factoryName))
            {
                i.remove();
                break;
            }
        }

        if(save)
        {
            try
            {
                config.save(logger.isLoggable(Level.INFO));
            }
            catch(JAXBException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(IOException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(SAXException e)
            {
                throw new JMSException(e.getMessage());
            }
        }
    }

    public ObjectName addConnectionFactory(String factoryName, String exportName, int maxThread, String clientID) throws JMSException
    {
        // The wrappers below only choose the type string: "nonxa", "queue", "topic", "xa",
        // "xaqueue" or "xatopic". The queue variants pass a null clientID.
        return addConnectionFactory("nonxa", factoryName, exportName, maxThread, clientID);
    }

    public ObjectName addConnectionFactory(String factoryName, String exportName, int maxThread, String clientID, boolean save) throws JMSException
    {
        return addConnectionFactory("nonxa", factoryName, exportName, maxThread, clientID, save);
    }

    public ObjectName addQueueConnectionFactory(String factoryName, String exportName, int maxThread) throws JMSException
    {
        return addConnectionFactory("queue", factoryName, exportName, maxThread, null);
    }

    public ObjectName addQueueConnectionFactory(String factoryName, String exportName, int maxThread, boolean save) throws JMSException
    {
        return addConnectionFactory("queue", factoryName, exportName, maxThread, null, save);
    }

    public ObjectName addTopicConnectionFactory(String factoryName, String exportName, int maxThread, String clientID) throws JMSException
    {
        return addConnectionFactory("topic", factoryName, exportName, maxThread, clientID);
    }

    public ObjectName addTopicConnectionFactory(String factoryName, String exportName, int maxThread, String clientID, boolean save) throws JMSException
    {
        return addConnectionFactory("topic", factoryName, exportName, maxThread, clientID, save);
    }

    public ObjectName addXAConnectionFactory(String factoryName, String exportName, int maxThread, String clientID) throws JMSException
    {
        return addConnectionFactory("xa", factoryName, exportName, maxThread, clientID);
    }

    public ObjectName addXAConnectionFactory(String factoryName, String exportName, int maxThread, String clientID, boolean save) throws JMSException
    {
        return addConnectionFactory("xa", factoryName, exportName, maxThread, clientID, save);
    }

    public ObjectName addXAQueueConnectionFactory(String factoryName, String exportName, int maxThread) throws JMSException
    {
        return addConnectionFactory("xaqueue", factoryName, exportName, maxThread, null);
    }

    public ObjectName addXAQueueConnectionFactory(String factoryName, String exportName, int maxThread, boolean save) throws JMSException
    {
        return addConnectionFactory("xaqueue", factoryName, exportName, maxThread, null, save);
    }

    public ObjectName addXATopicConnectionFactory(String factoryName, String exportName, int maxThread, String clientID) throws JMSException
    {
        return addConnectionFactory("xatopic", factoryName, exportName, maxThread, clientID);
    }

    public ObjectName addXATopicConnectionFactory(String factoryName, String exportName, int maxThread, String clientID, boolean save) throws JMSException
    {
        return addConnectionFactory("xatopic", factoryName, exportName, maxThread, clientID, save);
    }

    // destination type 81 ('Q') is a queue, 84 ('T') is a topic.
    public ObjectName addQueueDestination(String destinationName, String jndiName, String brokerName) throws JMSException
    {
        return addDestination((byte) 81, destinationName, jndiName, brokerName);
    }

    public ObjectName addQueueDestination(String destinationName, String jndiName, String brokerName, boolean save) throws JMSException
    {
        return addDestination((byte) 81, destinationName, jndiName, brokerName, save);
    }

    public ObjectName addTopicDestination(String destinationName, String jndiName, String brokerName) throws JMSException
    {
        return addDestination((byte) 84, destinationName, jndiName, brokerName);
    }

    public ObjectName addTopicDestination(String destinationName, String jndiName, String brokerName, boolean save) throws JMSException
    {
        return addDestination((byte) 84, destinationName, jndiName, brokerName, save);
    }

    public synchronized ObjectName addDestination(byte type, String name, String exportName, String brokerNameForServerRouting) throws JMSException
    {
        // Calls the five-argument version with save false under this object's lock.
        return addDestination(type, name, exportName, brokerNameForServerRouting, false);
    }

    public ObjectName addDestination(byte type, String name, String exportName, String brokerNameForServerRouting, boolean save) throws JMSException
    {
        // The permission is checked before the existing name is looked up.
        checkDestinationCreationPermission();

        DestinationManager manager = DestinationUtil.findLocalDestinationManager(name);

        // With an existing name, "b1_JMS_DLQ" returns that queue's ObjectName, while "orders"
        // throws "Destination 'orders' already exists.".
        if(manager != null)
        {
            if(name.endsWith(DEAD_LETTER_QUEUE))
            {
                return manager.getObjectName();
            }

            throw new JMSException("Destination '" + name + "' already exists.");
        }

        // The destination is live before anything is saved; if saving fails it remains, and the
        // descriptor may already be in the configuration list.
        ObjectName result = createDestinationManager(type, name, exportName, brokerNameForServerRouting);

        if(save)
        {
            try
            {
                // The saved descriptor is rebuilt from the four arguments, not taken from the
                // created destination.
                DestinationType descriptor = DestinationUtil.createDestinationType(type, name, exportName, brokerNameForServerRouting);
                config.getDestinations().add(descriptor);
                config.save(logger.isLoggable(Level.INFO));
            }
            catch(IOException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(SAXException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(JAXBException e)
            {
                throw new JMSException(e.getMessage());
            }
        }

        return result;
    }

    private ObjectName createDestinationManager(byte type, String name, String exportName, String brokerName) throws JMSException
    {
        // Passed to DestinationFactory so that a bean is created for the destination.
        final boolean createMBean = true;
        JeusDestination destination = DestinationFactory.createDestination(type, name, exportName, createMBean, brokerName);
        DestinationManager manager = DestinationUtil.createDestinationManager(destination);
        return manager.getObjectName();
    }

    public ObjectName addDestination(DestinationType destinationType) throws JMSException
    {
        // An existing name returns its manager's ObjectName with no error and no permission check;
        // start-up relies on this for configured destinations.
        DestinationManager manager = DestinationUtil.findLocalDestinationManager(destinationType.getName());
        if(manager == null)
        {
            return createDestinationManager(destinationType);
        }
        else
        {
            return manager.getObjectName();
        }
    }

    private ObjectName createDestinationManager(DestinationType destinationType) throws JMSException
    {
        try
        {
            // fillDefault is called on the caller's own descriptor, not on a clone as in
            // addConnectionFactory.
            destinationType.fillDefault();
        }
        catch(JAXBException e)
        {
            throw new JMSException(e.getMessage());
        }
        JeusDestination destination = DestinationFactory.createDestination(destinationType);
        DestinationManager manager = DestinationUtil.createDestinationManager(destination);
        return manager.getObjectName();
    }

    /**
     * 현재의 destination 을 삭제한다.
     * 
     * @param destinationName java.lang.String
     * @throws javax.jms.JMSException
     */
    public synchronized void removeDestination(String destinationName) throws JMSException
    {
        removeDestination(destinationName, false);
    }

    public void removeDestination(String destinationName, boolean save) throws JMSException
    {
        checkDestinationRemovalPermission();

        // The live destination is removed first, and then its first matching configuration
        // descriptor, whether or not save is set.
        DestinationUtil.removeDestination(destinationName);

        Iterator i = config.getDestinations().iterator();
        while(i.hasNext())
        {
            DestinationType descriptor = (DestinationType)i.next();
            if(descriptor.getName().equals(destinationName))
            {
                i.remove();
                break;
            }
        }

        if(save)
        {
            try
            {
                config.save(logger.isLoggable(Level.INFO));
            }
            catch(JAXBException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(IOException e)
            {
                throw new JMSException(e.getMessage());
            }
            catch(SAXException e)
            {
                throw new JMSException(e.getMessage());
            }
        }
    }

    public long takeover(String brokerName) throws Exception
    {
        // A new executor is made per call for the named broker, and its takeover result is
        // returned.
        TakeoverExecutor executor = new TakeoverExecutor(brokerName);
        return executor.takeover();
    }

    /**
     * 각 destination 에 쌓인 작업의 수를 반환한다.
     */
    public Object[][] getQueuedWorkSizes()
    {
        // One row per destination manager: the name from toString and the queued work size as an
        // Integer. For example, three managers give a 3-by-2 array, and none gives an empty one.
        DestinationManager destManagers[] = DestinationUtil.getAllDestinationManagers();

        Object[][] pairs = new Object[destManagers.length][2];

        for(int i = 0; i < destManagers.length; i++)
        {
            pairs[i][0] = destManagers[i].toString();
            pairs[i][1] = new Integer(destManagers[i].getQueuedWorkSize());
        }
        return pairs;
    }

    public void initAccessLogger()
    {
        // The logger is fetched before configuration, so accessLogger is set even if configuring
        // fails; any Throwable is printed and the logger is left as it was fetched.
        accessLogger = JeusLogger.getLogger("jeus.jms.access");

        try
        {
            SystemLoggingType loggin = config.getAccessLog();
            if(loggin != null)
            {
                JeusLoggerConfiguration.configLogger((JeusLogger) accessLogger, loggin);
            }
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    public Journal getAccessLogger()
    {
        // Null until initAccessLogger has run, which preStart does through initServiceChannel.
        return accessLogger;
    }

    private void checkDestinationCreationPermission() throws JMSException
    {
        try
        {
            // Any exception from the check is turned into a JMSException carrying that exception's
            // toString.
            LoginService.checkPermission(addDestinationPermission);
        }
        catch(Exception e)
        {
            throw new JMSException(e.toString());
        }
    }

    private void checkDestinationRemovalPermission() throws JMSException
    {
        try
        {
            LoginService.checkPermission(removeDestinationPermission);
        }
        catch(Exception e)
        {
            throw new JMSException(e.toString());
        }
    }

    private void checkConnectionfactoryCreationPermission() throws JMSException
    {
        try
        {
            // Any failure here is reported with a fixed message rather than the cause's text.
            LoginService.checkPermission(addConnectionFactoryPermission);
        }
        catch(Exception e)
        {
            throw new JMSException("not enough permission to create connection factory");
        }
    }

    private void checkConnectionfactoryRemovalPermission() throws JMSException
    {
        try
        {
            LoginService.checkPermission(removeConnectionFactoryPermission);
        }
        catch(Exception e)
        {
            throw new JMSException("not enough permission to remove connection factory");
        }
    }

    /**
     * shuts down the scheduler, broker, transaction manager, subscriptions,
     * destinations, storage, connection factories, binder and thread pool,
     * and destroys this MBean.
     */
    public void shutdown()
    {
        // Shutdown order: the scheduler and broker stop before transactions, subscriptions,
        // destinations and storage. The binder and thread pool, set up first in preStart, stop
        // last, just before the MBean is destroyed. What waits here first goes to a peer of the
        // cluster, while the links are up.
        TakeoverExecutor.takeoverOnShutdown();

        Scheduler.shutdown();

        ClusterManager.shutdown();

        JMSBroker.getLocalBroker().shutdown();

        TransactionManager.getInstance().shutdown();

        SubscriptionUtil.shutdown();

        DestinationUtil.shutdown();

        StorageManager.shutdown();

        ConnectionFactoryUtil.shutdown();

        AdministeredObjectBinder.shutdown();

        ThreadPoolManager.shutdown();

        // The bean is unregistered only after every helper has been shut down.
        destroyMBean();
    }

    public void printMemoryLogs()
    {
        // getHandlers returns only the handlers attached to "jeus.jms" itself, so memory handlers
        // on child loggers are not printed.
        Handler handlers[] = JeusLogger.getLogger("jeus.jms").getHandlers();

        for(int i = 0; i < handlers.length; i++)
        {
            Handler handler = handlers[i];
            if(handler instanceof MemoryHandler)
            {
                ((MemoryHandler) handler).printRecords();
            }
        }
    }

    public void setStorageDebug(boolean enable, String level)
    {
        // Both arguments are passed unchanged to the storage in use at the time of the call.
        StorageManager.getCurrentStorage().setDebug(enable, level);
    }
}
