/*
 * Holds the one broker of this process and runs its lifecycle in a fixed order: initialize, then
 * start, then shutdown. initialize closes the client gate and builds one service channel per
 * configured service. start opens each channel and then reopens the gate, so waiting clients go
 * on. shutdown closes the gate, shuts down the entry registry and each channel, and empties the
 * channel map. The register and lookup methods all go to whichever registry is current, so a new
 * initialize leaves entries from an earlier run unreachable. BrokerLock is a gate, not a mutex:
 * while it is open, any number of readers pass at once.
 */
package jeus.jms.server.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import jeus.jms.common.util.JMSRequestManager;
import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.JMSClientEntry;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.JMSRemoteClientEntry;
import jeus.jms.server.manager.ClusterManager;
import jeus.jms.server.manager.ThreadPoolManager;
import jeus.jms.server.mbean.JMSResource;
import jeus.util.LinkedHashMap;
import jeus.util.concurrent.Sync;
import jeus.util.concurrent50.concurrent.Executor;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.ServiceConfig;

/**
 * The broker this process runs: its service channels (by name, in the order configured), the
 * entries of the clients and peers connected to it, and the lock that keeps clients out until
 * the engine is started. Work of the broker as a whole (not of one destination or link) runs
 * through its serial executor, on the engine's thread pool.
 */
public class JMSBroker {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
    /**
     * Created when the class loads; ConnectionFactoryUtil and ClusterManager reach the channels
     * through this instance.
     */
    private static final JMSBroker localBroker = new JMSBroker();

    /**
     * Null until the first getSerialExecutor call.
     */
    private SerialExecutor serialExecutor;
    private final JMSRequestManager requestManager = new JMSRequestManager();
    private final BrokerLock lock = new BrokerLock();
    private final Map channels = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Not final because initialize replaces it with an empty registry.
     */
    private JMSEntryRegistryImpl registry = new JMSEntryRegistryImpl();
    /**
     * Guarded by this object's monitor; the first shutdown sets it and initialize resets it.
     */
    private boolean shuttingDown;

    public static JMSBroker getLocalBroker() {
        return localBroker;
    }

    /**
     * Made on first use, once ThreadPoolManager has its pool, and made again when the engine
     * started again with a new pool.
     */
    public synchronized SerialExecutor getSerialExecutor() {
        Executor pool = ThreadPoolManager.getThreadPool();
        // Compares pools by identity, so any different pool object from ThreadPoolManager gets a
        // new SerialExecutor; the old one is only dropped, not stopped here.
        if (serialExecutor == null || serialExecutor.getPooledExecutor() != pool)
            serialExecutor = new SerialExecutor(pool);
        return serialExecutor;
    }

    public JMSRequestManager getRequestManager() {
        return requestManager;
    }

    /** readLock().attempt succeeds once the broker is started (clients may connect) */
    public BrokerLock getLock() {
        return lock;
    }

    /** the clients connected now */
    public List getClientEntries() {
        // Returns a copy, so the caller can iterate it while clients connect and disconnect.
        return new ArrayList(registry.getClientList());
    }

    public short getBrokerID() {
        return ClusterManager.LOCAL_BROKER_ID;
    }

    public String getBrokerName() {
        return ClusterManager.LOCAL_BROKER_NAME;
    }

    /**
     * Makes the service channels the configuration lists; clients are kept out until start.
     */
    public synchronized void initialize(JMSResource resource, List serviceConfigs) throws Exception {
        // Closes the gate before the channels are built, so a client calling readLock().attempt
        // waits or times out instead of reaching a half-built broker; this acquire never blocks.
        lock.writeLock().acquire();
        shuttingDown = false;
        registry = new JMSEntryRegistryImpl();
        channels.clear();
        // The check runs after clear, so an empty configuration leaves no channels and a closed
        // gate, and the JMSException reaches the caller.
        if (serviceConfigs == null || serviceConfigs.isEmpty())
            throw new JMSException("the JMS engine has no service-config");
        for (Iterator i = serviceConfigs.iterator(); i.hasNext();) {
            ServiceConfig descriptor = (ServiceConfig) i.next();
            JMSServiceChannel channel = new JMSServiceChannel(resource, descriptor);
            // If init throws, this channel is not added, but the channels built before it stay in
            // the map.
            channel.init();
            // A repeated service name replaces the earlier channel under that name.
            channels.put(descriptor.getName(), channel);
        }
    }

    /** Opens the channels and lets clients in. */
    public void start() throws Exception {
        // Works on a snapshot; if one channel's start throws, later channels stay unstarted and
        // the gate stays closed.
        JMSServiceChannel[] all = getChannels();
        for (int i = 0; i < all.length; i++)
            all[i].start();
        // Sets open and calls notifyAll, which wakes every client blocked in the read side's
        // acquire or attempt.
        lock.writeLock().release();
        logger.info("JMS broker " + getBrokerName() + " started on " + channels.keySet());
    }

    public void shutdown() {
        synchronized (this) {
            // Only the first caller gets past this; the rest of shutdown runs outside the monitor,
            // so channel shutdown does not hold the broker lock.
            if (shuttingDown)
                return;
            shuttingDown = true;
        }
        try {
            // Closes the gate first, so new clients wait; it stays closed until a later start. The
            // catch is only needed because Sync.acquire declares InterruptedException.
            lock.writeLock().acquire();
        } catch (InterruptedException e) {
        }
        registry.shutdown();
        JMSServiceChannel[] all = getChannels();
        for (int i = 0; i < all.length; i++)
            all[i].shutdown();
        channels.clear();
    }

    private JMSServiceChannel[] getChannels() {
        synchronized (channels) {
            // A synchronized map's values must be iterated while holding the map's monitor, so
            // they are copied here; callers then start or stop channels without holding it.
            return (JMSServiceChannel[]) channels.values().toArray(new JMSServiceChannel[0]);
        }
    }

    public JMSServiceChannel getServiceChannel(String name) {
        return (JMSServiceChannel) channels.get(name);
    }

    /** service name -> JMSServiceChannel */
    public Map getServiceChannels() {
        // Returns the live map, not a copy; code that iterates it must synchronize on it.
        return channels;
    }

    public JMSServiceChannel getFirstChannel() {
        JMSServiceChannel[] all = getChannels();
        // Null before initialize or after shutdown, when the map is empty.
        return all.length == 0 ? null : all[0];
    }

    // ---- entries

    public boolean registerClientEntry(JMSClientEntry entry) {
        return registry.registerClientEntry(entry);
    }

    public boolean unregisterClientEntry(JMSClientEntry entry) {
        return registry.unregisterClientEntry(entry);
    }

    public boolean registerRemoteClientEntry(JMSRemoteClientEntry entry) {
        return registry.registerRemoteClientEntry(entry);
    }

    public boolean unregisterRemoteClientEntry(JMSRemoteClientEntry entry) {
        return registry.unregisterRemoteClientEntry(entry);
    }

    public boolean registerClusterEntry(short brokerID, JMSClusterEntry entry) {
        return registry.registerClusterEntry(brokerID, entry);
    }

    public boolean unregisterClusterEntry(short brokerID, JMSClusterEntry entry) {
        return registry.unregisterClusterEntry(brokerID, entry);
    }

    public JMSClusterEntry findClusterEntry(short brokerID) {
        return registry.findClusterEntry(brokerID);
    }

    public JMSClusterEntry getClusterEntry(short brokerID) throws InvalidDestinationException {
        return registry.getClusterEntry(brokerID);
    }

    public JMSClientEntry findClientEntry(long connectionID) {
        return registry.findClientEntry(connectionID);
    }

    public JMSClientEntry getClientEntry(long connectionID) throws InvalidDestinationException {
        return registry.getClientEntry(connectionID);
    }

    public JMSRemoteClientEntry findRemoteClientEntry(long connectionID) {
        return registry.findRemoteClientEntry(connectionID);
    }

    /**
     * Whether the broker takes clients: the write side holds it closed from initialize to start
     * (and again from shutdown); the read side only looks.
     */
    public static class BrokerLock {
        /**
         * False from construction, so readers block until the first writeLock().release().
         */
        private boolean open;

        private final Sync readLock = new Sync() {
            public void acquire() throws InterruptedException {
                synchronized (BrokerLock.this) {
                    while (!open)
                        BrokerLock.this.wait();
                }
            }

            public boolean attempt(long msecs) throws InterruptedException {
                synchronized (BrokerLock.this) {
                    // The deadline is fixed once, and each wake recomputes what is left. Example:
                    // attempt(1000) woken at 400 ms with the gate still closed waits 600 ms more.
                    // A zero or negative msecs returns true at once if the gate is open and false
                    // otherwise.
                    long end = System.currentTimeMillis() + msecs;
                    while (!open) {
                        long left = end - System.currentTimeMillis();
                        if (left <= 0)
                            return false;
                        BrokerLock.this.wait(left);
                    }
                    return true;
                }
            }

            // Readers hold nothing, so there is nothing to give back.
            public void release() {
            }
        };

        private final Sync writeLock = new Sync() {
            public void acquire() {
                synchronized (BrokerLock.this) {
                    // No notify is needed because no thread waits for the gate to close.
                    open = false;
                }
            }

            public boolean attempt(long msecs) {
                // Always succeeds at once; msecs is ignored.
                acquire();
                return true;
            }

            public void release() {
                synchronized (BrokerLock.this) {
                    open = true;
                    BrokerLock.this.notifyAll();
                }
            }
        };

        public Sync readLock() {
            return readLock;
        }

        public Sync writeLock() {
            return writeLock;
        }
    }
}
