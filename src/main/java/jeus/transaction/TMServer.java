/*
 * Runs the server-side transaction manager as a single static instance: starting and stopping it,
 * creating root transactions, joining propagated ones, answering recovery queries, and retrying
 * failed local resources. init sets the running flag and then, under the write lock, builds the
 * link manager, the log manager, the branch-qualifier prefix and a recovery thread, in that order.
 * Most other entry points take the read lock and check running, so they wait while init or
 * shutdown holds the write lock, and they fail or return a neutral value once stopped.
 * Coordinators are stored in ThreadContexts, by local id for root transactions and by GTID for
 * subordinate ones. Failed LocalResources are retried by at most one daemon thread, which is
 * started on demand.
 */
package jeus.transaction;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;

import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.descriptor.jeusserver.TransactionManagerDescriptor;
import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.net.ConnectorException;
import jeus.transaction.comm.TMLink;
import jeus.transaction.comm.TMLinkManager;
import jeus.transaction.logging.HowlLogManager;
import jeus.transaction.logging.IncompletedTx;
import jeus.transaction.logging.LogManager;
import jeus.transaction.logging.NullLogManager;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.transaction.resources.JeusXAResource;
import jeus.transaction.resources.LocalResource;
import jeus.transaction.root.RootCoordinator;
import jeus.transaction.sub.RootCoordinatorDelegate;
import jeus.transaction.sub.SubCoordinator;
import jeus.util.ByteUtil;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.Utility;
import jeus.util.message.JeusMessage_TM3;
import jeus.util.JeusPort;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.util.properties.JeusPropertyValues;
import jeus.util.properties.JeusTMProperties;
import jeus.util.properties.JeusTMPropertyValues;

import org.objectweb.howl.log.xa.XACommittingTx;

/**
 * This class is the main class of Transaction Manager. The operations of this
 * class are highly concurrent. The operations related with start and shutdown
 * of this class are mutually exclusive. Concurrent operations such as create
 * and commit, contextPropagated and commit, contextPropagated and rollback are
 * protected by this class.
 *
 */
public final class TMServer {
    /**
     * Shared by every method here and by both nested classes.
     */
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

    /**
     * The TCP port number used to make socket.
     */
    private static int port;

    /**
     * Container identification number.
     */
    private static int conId = -1;

    /**
     * The information about this Transaction Manager.
     */
    private static TMInfo tmServer;

    /**
     * The prefix of the branch qualifiers made by this Transaction Manager.
     */
    public static byte[ ] bqbase;


    /**
     * The source of local transaction IDs used in JEUS Transaction Manager.
     */
    private static final AtomicLong localHandlerIDs = new AtomicLong(0);

    /**
     * The magic word at the head of bqbase.
     */
    private static final byte[] BQ_MAGIC = ByteUtil.convertToByte(0xAB9736CD);
    /**
     * A branch qualifier starts with one sequence byte at index 0. BQ_PRE_GTID_LENGTH is 1 plus
     * the length of bqbase, which is the offset where the GTID bytes begin. init assigns it.
     */
    private static final int BQ_SEQ_SIZE = 1;
    public static final int BQ_SEQ_INDEX = 0;
    private static int BQ_PRE_GTID_LENGTH;

    /** Retrial interval time for failed LocalResources (ms) **/
    private static final long LOCAL_RESOURCE_RETRIAL_INTERVAL = 120 * 1000;

    /** Retrial Count for failed LocalResources**/
    private static final long LOCAL_RESOURCE_RETRIAL_COUNT = 30;

    /**
     * The timeout to wait for the shutdown operation to obtain the write lock. (ms)
     */
    public static final long SHUTDOWN_LOCK_TIMEOUT = 30 * 1000;

    /**
     * The lock is fair, so a waiting writer such as shutdown is not held off forever by a steady
     * stream of readers. Readers are the normal operations, and the writers are init and shutdown.
     */
    private final static ReentrantReadWriteLock rRWlock = new ReentrantReadWriteLock(true);
    private final static Lock readLock = rRWlock.readLock();
    private final static Lock writeLock = rRWlock.writeLock();

    /**
     * Shows whether Transaction Manager is running.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);

    /**
     * The LogManager for Transaction Manager.
     */
    private static LogManager logManager;

    /**
     * The comm.TMLinkManager for Transaction Manager.
     */
    private static TMLinkManager linkManager;

    /**
     * The failed LocalResources when trying to commit/rollback
     */
    private final static ConcurrentHashMap failedLocalResources = new ConcurrentHashMap();

    /**
     * True while a retrial thread is meant to be running. addFailedLocalResource uses a
     * compare-and-set on it so at most one thread is started. internalDestroy clears it, and the
     * retrial loop clears it when the map is empty.
     */
    private static AtomicBoolean retrialThreadRunning = new AtomicBoolean(false);

    /**
     * Guards the lookup and creation of a SubCoordinator for a propagated GTID.
     */
    private final static Object subCoordinatorLock = new Object();

    static {
        // Runs when the class loads, before any call to init, so TMConfig has its defaults when
        // configure later applies the descriptor.
        TMConfig.initialize();
    }

    /**
     * This method initializes  Transaction Manager.
     */
    public static void init(TransactionManagerDescriptor desc, boolean isServerVM) throws TMException {
        // Stays false unless every step completes, which tells the finally block to undo the
        // partial setup.
        boolean success = false;
        // we need to make sure only one thread to get the write lock
        if (!running.compareAndSet(false, true))
            return;
        // Readers that arrive from here on block on the read lock until every part of the setup is
        // in place.
        writeLock.lock();
        try {
            if (logger.isLoggable(JeusMessage_TM3._5401_LEVEL))
                logger.logp(JeusMessage_TM3._5401_LEVEL, "TMServer", "init", JeusMessage_TM3._5401);

            // Applied first because the later steps read TMConfig values such as nonBlocking.
            TMConfig.configure(desc);

            JeusTMPropertyValues.isClientTM = false;
            // Raw address bytes of the local host. They are passed to the link manager and become
            // part of this manager's TMInfo.
            byte[] ipaddr = JeusNetPropertyValues.getLocalInetAddress().getAddress();
            if (logger.isLoggable(JeusMessage_TM3._5415_LEVEL))
                logger.logp(JeusMessage_TM3._5415_LEVEL, "TMServer", "getEnvironments",
                            JeusMessage_TM3._5415, Utility.getDump(ipaddr));

            // category 0 takes the port from the jeus.tm.port system property
            if (JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_CLIENT) {
                // If the property is absent, port keeps its earlier value. A non-numeric value
                // throws NumberFormatException, which the catch block turns into a TMException.
                String portValue = System.getProperty("jeus.tm.port");
                if (portValue != null) {
                    port = Integer.valueOf(portValue).intValue();
                    if (logger.isLoggable(JeusMessage_TM3._5416_LEVEL))
                        logger.logp(JeusMessage_TM3._5416_LEVEL, "TMServer", "getEnvironments",
                                    JeusMessage_TM3._5416, String.valueOf(port));
                }
            } else {
                // the TM's own port in the container's slot of ports (the container's base port is
                // its socket dispatcher's, the next ones its ORB's), so each container has its own
                port = JeusManagerPropertyValues.getContainerBasePort() > 0
                        ? JeusManagerPropertyValues.getContainerBasePort() + JeusPort.TNAMESERV_OFFSET : JeusPort.TMBase;
                // Only this branch sets conId, so on the client path it stays -1.
                conId = JeusManagerPropertyValues.getContainerID();
                if (logger.isLoggable(JeusMessage_TM3._5557_LEVEL))
                    logger.logp(JeusMessage_TM3._5557_LEVEL, "TMServer", "getEnvironments",
                                JeusMessage_TM3._5557, String.valueOf(port));
            }

            // Must exist before linkManager.init below, which fixes the port and builds this
            // manager's TMInfo.
            linkManager = new TMLinkManager(TMConfig.nonBlocking, isServerVM);

            // Since this value will be set to an int field, we have to
            // modulate the value by Integer.MAX_VALUE so the resulting value
            // is less than Integer.MAX_VALUE.
            long originalStartTime = System.currentTimeMillis();
            // The remainder always lies between 0 and Integer.MAX_VALUE - 1. For example,
            // 4294967295 % 2147483647 gives 1. The untruncated millisecond value is kept for
            // logManager.start.
            int starttime = (int) (originalStartTime % Integer.MAX_VALUE);

            // With a null descriptor, all four pool settings fall back to JeusTMProperties.
            final int tmMin = desc != null ? desc.getTMMin() : JeusTMProperties.tmMin;
            final int tmMax = desc != null ? desc.getTMMax() : JeusTMProperties.tmMax;
            final long tmResizingPeriod = desc != null ? desc.getTMResizingPeriod() : JeusTMProperties.tmResizingPeriod;
            final int tmCapacity = desc != null ? desc.getTMCapacity() : JeusTMProperties.tmCapacity;

            // Must run before any coordinator is stored, because create and processPropagation
            // both put coordinators into ThreadContexts.
            ThreadContexts.initContexts(tmCapacity);

            if (logger.isLoggable(JeusMessage_TM3._5404_LEVEL))
                logger.logp(JeusMessage_TM3._5404_LEVEL, "TMServer", "init", JeusMessage_TM3._5404);
            // The returned port replaces the requested one, and getMyInfo gives the TMInfo that
            // every GTID created here carries.
            port = linkManager.init(ipaddr, port, starttime, conId, tmMin, tmMax, tmResizingPeriod);
            tmServer = linkManager.getMyInfo();
            // IncompletedTx needs this manager's identity before the log manager starts.
            IncompletedTx.setTMInfo(tmServer);

            if (logger.isLoggable(JeusMessage_TM3._5405_LEVEL))
                logger.logp(JeusMessage_TM3._5405_LEVEL, "TMServer", "init", JeusMessage_TM3._5405);

            // When logging is disabled, a NullLogManager stands in, and the rest of the class
            // calls it through the same LogManager interface.
            if (JeusTMProperties.NO_LOGGING) {
                logManager = new NullLogManager();
            } else {
                logManager = new HowlLogManager(desc != null ? desc.getRecoveryLogDesc() : null);
            }

            // Four bytes hold the magic and the rest holds the TMInfo. For example, with a 10-byte
            // TMInfo, bqbase is 14 bytes and BQ_PRE_GTID_LENGTH is 15.
            bqbase = new byte[4 + tmServer.getByteLength()];
            System.arraycopy(BQ_MAGIC, 0, bqbase, 0, BQ_MAGIC.length);
            tmServer.toBytes(bqbase, BQ_MAGIC.length);
            // Assigned here because it depends on the TMInfo length, which is only known after
            // linkManager.init.
            BQ_PRE_GTID_LENGTH = BQ_SEQ_SIZE + bqbase.length;

            if (logger.isLoggable(JeusMessage_TM3._5408_LEVEL))
                logger.logp(JeusMessage_TM3._5408_LEVEL, "TMServer", "init", JeusMessage_TM3._5408);
            // Needs tmServer and bqbase in place. It receives the full millisecond start time
            // rather than the truncated int.
            logManager.start(tmServer, originalStartTime);

            // Sets up the server-side handling of context propagation for this process.
            ContextSenderReceiver.setContextSenderReceiver(new ServerContextSenderReceiver());

            if (logger.isLoggable(JeusMessage_TM3._5409_LEVEL))
                logger.logp(JeusMessage_TM3._5409_LEVEL, "TMServer", "init", JeusMessage_TM3._5409);
            // Recovery runs on its own thread, and init does not wait for it. create,
            // processPropagation and doRecovery check or wait on the log manager's recovery state
            // instead.
            Thread t = new RecoveryThread();
            t.start();

            if (logger.isLoggable(JeusMessage_TM3._5412_LEVEL))
                logger.logp(JeusMessage_TM3._5412_LEVEL, "TMServer", "init", JeusMessage_TM3._5412, tmServer);
            // Reached only when every step above has completed, so the finally block skips
            // shutdown.
            success = true;
        } catch (Throwable ex) {
            // Errors are wrapped as well, because the catch is on Throwable.
            throw new TMException(JeusMessage_TM3._5411, ex);
        } finally {
            // The lock is released before shutdown, which acquires it again with its own timeout.
            writeLock.unlock();
            if (!success) {
                shutdown();
            }
        }
    }


    /**
     * Taking the read lock makes a caller wait while init or shutdown holds the write lock. After
     * that, it reports the running flag.
     */
    public static boolean isInitialized() {
        readLock.lock();
        try {
            return running.get();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Clearing running first makes new readers see false and return or throw. The write lock then
     * waits up to SHUTDOWN_LOCK_TIMEOUT, 30000 ms, for in-flight readers to finish. If the timeout
     * passes or the thread is interrupted, teardown runs without the lock. A second call, or a
     * call before init, returns at once because the swap fails.
     */
    public static void shutdown() {
        // we need to make sure only one thread to get the write lock
        if (!running.compareAndSet(true, false))
            return;
        try {
            if (writeLock.tryLock(SHUTDOWN_LOCK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                try {
                    // Teardown runs while holding the lock, so no reader is in the middle of an
                    // operation.
                    internalDestroy();
                } finally {
                    writeLock.unlock();
                }
            } else {
                // we did not get the lock in time; destroy without it.
                internalDestroy();
            }
        } catch (InterruptedException ie) {
            // An interrupt during the wait is only printed, and the manager is still torn down.
            ie.printStackTrace();
            internalDestroy();
        }
    }

    /**
     * Closes the log manager and then unexports the link manager. A TMException from close is
     * logged and does not stop the rest. Both are checked for null because a failed init may have
     * stopped before creating them.
     */
    private static void internalDestroy() {
        if (logger.isLoggable(JeusMessage_TM3._5445_LEVEL))
            logger.logp(JeusMessage_TM3._5445_LEVEL, "TMServer", "shutdown", JeusMessage_TM3._5445);

        if (logger.isLoggable(JeusMessage_TM3._5447_LEVEL))
            logger.logp(JeusMessage_TM3._5447_LEVEL, "TMServer", "shutdown", JeusMessage_TM3._5447);

        try {
            if (logManager != null)
                logManager.close();
        } catch (TMException ex) {
            if (logger.isLoggable(JeusMessage_TM3._5449_LEVEL))
                logger.logp(JeusMessage_TM3._5449_LEVEL, "TMServer", "shutdown", JeusMessage_TM3._5449, ex);
        }

        if (logger.isLoggable(JeusMessage_TM3._5446_LEVEL))
            logger.logp(JeusMessage_TM3._5446_LEVEL, "TMServer", "shutdown", JeusMessage_TM3._5446);

        if (linkManager != null)
            linkManager.unexport();

        // The retrial thread checks this flag after each sleep and exits once it is cleared.
        // Clearing the map discards any pending retries.
        retrialThreadRunning.set(false);
        failedLocalResources.clear();

        if (logger.isLoggable(JeusMessage_TM3._5450_LEVEL))
            logger.logp(JeusMessage_TM3._5450_LEVEL, "TMServer", "shutdown", JeusMessage_TM3._5450);
    }

    /**
     * Returns true when the manager is not running, since there is nothing to resync. Returns
     * false while journal recovery is still running, so the caller can try again later. Otherwise
     * it asks the log manager to resync the XA resources in dslist and returns true.
     */
    public static boolean doRecovery(Map dslist) {
        readLock.lock();
        try {
            if (!running.get())
                return true;

            // while the recovery is still in progress, resync can not be done yet.
            if (logManager.inRecovery())
                return false;
            logManager.resyncXAResources(dslist);
            return true;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Create a transaction context when a request is physically received. The
     * received request didn't specify transaction context.
     */
    static void unspecifiedContextPropagated(byte[] ctx) throws TMNotAvailableException {
        if (logger.isLoggable(Level.FINE)) {
            if (logger.isLoggable(JeusMessage_TM3._5506_LEVEL))
                logger.logp(JeusMessage_TM3._5506_LEVEL, "TMServer", "unspecifiedContextPropagated", JeusMessage_TM3._5506);
            if (logger.isLoggable(JeusMessage_TM3._5556_LEVEL))
                logger.logp(JeusMessage_TM3._5556_LEVEL, "TMServer", "unspecifiedContextPropagated",
                            JeusMessage_TM3._5556, Thread.currentThread());
        }

        // if there is an associated transaction, dissociate it.
        ThreadContexts.dissociateTransactionID();

        // Byte 0 of ctx is not used here.
        int time = ByteUtil.convertToInt(ctx, 1);
        try {
            create(time);
        } catch (NotSupportedException e) {
            if (logger.isLoggable(JeusMessage_TM3._5507_LEVEL))
                logger.logp(JeusMessage_TM3._5507_LEVEL, "TMServer", "unspecifiedContextPropagated",
                            JeusMessage_TM3._5507, e);
        }
    }

    /**
     * Create a transaction.
     */
    static Coordinator create(long timeout) throws NotSupportedException, TMNotAvailableException {
        // Passes a null Xid, so the new GTID carries no externally given id.
        return create(null, timeout);
    }

    /**
     * Create a transaction. The <code>xid<code> is
     * specified by external TM.
     */
    static Coordinator create(Xid xid, long timeout) throws NotSupportedException, TMNotAvailableException {
        readLock.lock();
        try {

            if (!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");

            if (logger.isLoggable(JeusMessage_TM3._5508_LEVEL))
                logger.logp(JeusMessage_TM3._5508_LEVEL, "TMServer", "create", JeusMessage_TM3._5508, String.valueOf(timeout));

            // Blocks until the recovery thread started by init finishes, so new transactions do
            // not begin before recovered ones are resolved.
            logManager.waitForRecovery();

            // verify that there is no active local transaction
            if (ThreadContexts.getOnGoingLocalTxNum() != 0) {
                if (logger.isLoggable(JeusMessage_TM3._5510_LEVEL))
                    logger.logp(JeusMessage_TM3._5510_LEVEL, "TMServer", "create", JeusMessage_TM3._5510);

                throw new NotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_TM3._5510));
            }

            // verify that there is no active subordinate transaction.
            GTID gtid = ThreadContexts.getAssociatedTransactionID();
            // A GTID that is present but marked invalid does not block creation.
            if ((gtid != null) && !gtid.isInvalid()) {
                if (logger.isLoggable(JeusMessage_TM3._5511_LEVEL))
                    logger.logp(JeusMessage_TM3._5511_LEVEL, "TMServer", "create", JeusMessage_TM3._5511);

                throw new NotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_TM3._5511));
            }

            long ltid = localHandlerIDs.getAndIncrement();
            gtid = new GTID(tmServer, ltid, xid);
            gtid.setLocal();
            Coordinator coord = new RootCoordinator(gtid, logManager, timeout);
            // The coordinator is stored under its local id before the thread is associated, so
            // getRootCoordinator(ltid) can find it.
            ThreadContexts.putCoordinator(ltid, coord);

            if (logger.isLoggable(JeusMessage_TM3._5555_LEVEL))
                logger.logp(JeusMessage_TM3._5555_LEVEL, "TMServer", "create", JeusMessage_TM3._5555,
                            new Object[] {gtid, Thread.currentThread()});

            ThreadContexts.associateTransactionID(gtid);

            if (logger.isLoggable(JeusMessage_TM3._5512_LEVEL))
                logger.logp(JeusMessage_TM3._5512_LEVEL, "TMServer", "create", JeusMessage_TM3._5512);

            // Counted as active only after every check has passed, so rejected requests are not
            // counted.
            JTAStatisticsProvider.incrementActiveCount();
            return coord;
        } finally {
            readLock.unlock();
        }
    }


    /**
     * When the request which is received by Transaction Manager have
     * Transaction context, following method is called since Transaction Manager should treat this
     * request as one in the distributed transaction.
     *
     * @return <code>false</code> if this Transaction Manager owns the
     * transaction, otherwise whether the registration check is required.
     */
    static boolean contextPropagated(PropagationContext ctx) throws TMNotAvailableException {
        // Passes the propagated GTID and timeout to processPropagation.
        long timeout = ctx.getTimeout();
        GTID gtid = ctx.getGTID();
        return processPropagation(gtid, timeout);
    }

    /**
     * Under the read lock, after waiting for recovery: if the GTID's TMInfo equals this manager's,
     * the thread is associated with the existing local transaction and false is returned.
     * Otherwise it finds or creates the SubCoordinator for that GTID, associates the thread, and
     * returns that coordinator's isRegCheckRequired.
     */
    private static boolean processPropagation(GTID gtid, long timeout) throws TMNotAvailableException {
        readLock.lock();
        try {
            if (!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");

            if (logger.isLoggable(JeusMessage_TM3._5513_LEVEL))
                logger.logp(JeusMessage_TM3._5513_LEVEL, "TMServer", "contextPropagated", JeusMessage_TM3._5513,
                            new Object[] {gtid, new Long(timeout) });

            logManager.waitForRecovery();

            // if I am the owner, get ready to associate the thread with the
            // LocalHandler
            final boolean result;
            // TMInfo equality decides ownership, meaning whether this manager created the GTID.
            if (gtid.getTMInfo().equals(tmServer)) {
                if (logger.isLoggable(JeusMessage_TM3._5515_LEVEL))
                    logger.logp(JeusMessage_TM3._5515_LEVEL, "TMServer", "contextPropagated",
                                JeusMessage_TM3._5515, gtid);

                // Marks the GTID as local so the association refers to this manager's own
                // transaction.
                gtid.setLocal();

                if (logger.isLoggable(JeusMessage_TM3._5555_LEVEL))
                    logger.logp(JeusMessage_TM3._5555_LEVEL, "TMServer", "contextPropagated",
                                JeusMessage_TM3._5555, new Object[] {gtid, Thread.currentThread()});

                ThreadContexts.associateTransactionID(gtid);
                result = false;
            } else {
                SubCoordinator coord;
                boolean created = false;
                // if I am not the owner, create a SubCoordinator if one is
                // not registered.
                synchronized (subCoordinatorLock) {
                    coord = (SubCoordinator) ThreadContexts.getCoordinator(gtid);
                    if (coord == null) {
                        // The delegate points back at the owning manager, found from the GTID's
                        // TMInfo and local id, through the link manager.
                        final RootCoordinatorDelegate root =
                                new RootCoordinatorDelegate(gtid.getTMInfo(), gtid.getLTID(), linkManager);
                        coord = new SubCoordinator(root, gtid, timeout);
                        ThreadContexts.putCoordinator(gtid, coord);
                        created = true;
                    }
                }

                // Logging, counting and the forced registration happen outside the lock, and only
                // for the thread that created the coordinator.
                if (created) {
                    if (logger.isLoggable(JeusMessage_TM3._5516_LEVEL))
                        logger.logp(JeusMessage_TM3._5516_LEVEL, "TMServer", "contextPropagated",
                                    JeusMessage_TM3._5516, gtid);

                    // Coordinator.destroy decrements it for the subordinate too
                    JTAStatisticsProvider.incrementActiveCount();
                    if (logger.isLoggable(JeusMessage_TM3._5555_LEVEL))
                        logger.logp(JeusMessage_TM3._5555_LEVEL, "TMServer", "contextPropagated",
                                    JeusMessage_TM3._5555, new Object[] {gtid, Thread.currentThread()});

                    ThreadContexts.associateTransactionID(gtid);

                    // With forcedRegister set, the new subordinate registers with the root at once
                    // instead of waiting until later.
                    if (JeusTMProperties.forcedRegister) {
                        if (logger.isLoggable(JeusMessage_TM3._5517_LEVEL))
                            logger.logp(JeusMessage_TM3._5517_LEVEL, "TMServer", "contextPropagated",
                                        JeusMessage_TM3._5517, gtid);
                        coord.registerToRootCoordinator();
                    }
                } else {
                    if (logger.isLoggable(JeusMessage_TM3._5518_LEVEL))
                        logger.logp(JeusMessage_TM3._5518_LEVEL, "TMServer", "contextPropagated",
                                    JeusMessage_TM3._5518, gtid);

                    if (logger.isLoggable(JeusMessage_TM3._5555_LEVEL))
                        logger.logp(JeusMessage_TM3._5555_LEVEL, "TMServer", "contextPropagated",
                                    JeusMessage_TM3._5555, new Object[] {gtid, Thread.currentThread()});

                    ThreadContexts.associateTransactionID(gtid);
                }

                // For a subordinate that already existed, the result still comes from that
                // existing coordinator.
                result = coord.isRegCheckRequired();
            }

            return result;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Disassociate the transaction context from the thread.
     */
    public static void disconnectContext() {
        if (logger.isLoggable(JeusMessage_TM3._5519_LEVEL))
            logger.logp(JeusMessage_TM3._5519_LEVEL, "TMServer", "disconnectContext", JeusMessage_TM3._5519);

        ThreadContexts.dissociateTransactionID();
    }

    /**
     * Looks up by GTID and returns null when no coordinator is stored under it.
     */
    public static SubCoordinator getSubCoordinator(GTID gtid) {
        return ((SubCoordinator) ThreadContexts.getCoordinator(gtid));
    }

    /**
     * Looks up the root coordinator that create stored under this local id.
     */
    public static RootCoordinator getRootCoordinator(long ltid) {
        return ThreadContexts.getCoordinator(ltid);
    }

    /**
     * Associates the thread directly, without the running check or the recovery wait that
     * processPropagation does.
     */
    static void associateThread(GTID gtid) {
        ThreadContexts.associateTransactionID(gtid);
    }

    /**
     * Returns the coordinator associated with the calling thread, as ThreadContexts reports it.
     */
    public static Coordinator getCoordinator() throws InvalidTransactionException {
        return ThreadContexts.getCurrentCoordinator();
    }

    /**
     * Disassociate the thread from the transaction context.
     */
    static Coordinator dissociateThread() {
        // Returns whatever coordinator ThreadContexts reports as detached from the thread.
        return ThreadContexts.dissociateFromThread();
    }

    /**
     * Records an XA resource factory under its export name in the recovery log. Nothing happens
     * when the manager is stopped. A failure from the log manager is logged and not passed to the
     * caller.
     */
    public static void registerXAResourceReference(XAResourceFactory factory, String exportName) {
        readLock.lock();
        try {
            if (!running.get())
                return;

            if (logManager != null) {
                if (logger.isLoggable(JeusMessage_TM3._5537_LEVEL))
                    logger.logp(JeusMessage_TM3._5537_LEVEL, "TMServer", "registerDataSource",
                                JeusMessage_TM3._5537, new Object[] {factory, exportName});

                try {
                    logManager.logXAResourceReference(exportName, factory);
                } catch (Exception e) {
                    if (logger.isLoggable(JeusMessage_TM3._5817_LEVEL))
                        logger.logp(JeusMessage_TM3._5817_LEVEL, "TMServer", "localResourceRetrial",
                                JeusMessage_TM3._5817, factory, e);
                }
            } else {
                if (logger.isLoggable(JeusMessage_TM3._5538_LEVEL))
                    logger.logp(JeusMessage_TM3._5538_LEVEL, "TMServer", "registerDataSource", JeusMessage_TM3._5538);
            }

        } finally {
            readLock.unlock();
        }
    }

    /**
     * Adds a resource to the retrial map with the phase it failed in, and starts the retrial
     * thread if none is running. A resource that is already in the map keeps its first phase and
     * causes no new thread. A resource added while a thread is running is picked up by that
     * thread's next pass, or by the check in its loop condition.
     */
    public static void addFailedLocalResource(final LocalResource localRsc, byte phase) {
        readLock.lock();
        try {
            if (!running.get())
                return;

            if (logger.isLoggable(JeusMessage_TM3._5818_LEVEL))
                logger.logp(JeusMessage_TM3._5818_LEVEL, "TMServer", "localResourceRetrial", JeusMessage_TM3._5818, localRsc);

            if (failedLocalResources.putIfAbsent(localRsc, new Byte(phase)) != null)
                return;

            if (logger.isLoggable(JeusMessage_TM3._5820_LEVEL))
                logger.logp(JeusMessage_TM3._5820_LEVEL, "TMServer", "localResourceRetrial",
                            JeusMessage_TM3._5820, new Integer(failedLocalResources.size()));

            // If the flag is already set, a thread exists and the new entry waits for it.
            if (!retrialThreadRunning.compareAndSet(false, true))
                return;

            if (logger.isLoggable(JeusMessage_TM3._5819_LEVEL))
                logger.logp(JeusMessage_TM3._5819_LEVEL, "TMServer", "localResourceRetrial", JeusMessage_TM3._5819);

            Thread retrialThread = new Thread(new LocalResourceRetrialThread(), "LocalResource Rertrial");
            // A daemon thread, so a pending retry does not keep the JVM alive.
            retrialThread.setDaemon(true);

            retrialThread.start();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns whether the transaction should commit or rollback.
     */
    public static byte getDecisionForUncompletedTx(long ltid, int time) {
        readLock.lock();
        try {
            if (!running.get())
                return -1;
            return logManager.getDecisionForIncompletedTx(ltid, time);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Set global decision for an externally initiated transaction.
     */
    public static void setGlobalDecisionForUncompletedExternalTransaction(Xid xid, boolean isCommit) throws TMException {
        readLock.lock();
        try {
            if (!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");

            logManager.setGlobalDecisionForIncompletedTransaction(xid, isCommit);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Return the Xid of externally initiated transaction that has not yet
     * had its decision made.
     */
    public static Xid[] getIncompleteExternalXids() {
        readLock.lock();
        try {
            if (!running.get())
                return new Xid[0];
            return logManager.getIncompleteExternalXids();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Forget the incomplete transaction of the given xid.
     */
    public static void forgetIncompleteTx(Xid xid) throws TMException {
        readLock.lock();
        try {
            if(!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");

            logManager.forgetIncompleteTx(xid);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same pattern as forgetIncompleteTx, but for the subordinate entries tied to this Xid.
     */
    public static void forgetIncompleteTxForSubXids(Xid xid) throws TMException {
        readLock.lock();
        try {
            if(!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");

            logManager.forgetIncompleteTxForSubXids(xid);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns an empty array when stopped, so callers can iterate without a null check.
     */
    public static IncompletedTx[] getAllincompletedTx() {
        readLock.lock();
        try {
            if (!running.get())
                return new IncompletedTx[0];
            return logManager.getAllIncompletedTx();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the subordinate Xids the log manager holds for the given TMInfo. Throws when
     * stopped, unlike the query methods that return empty arrays.
     */
    public static Xid[] getSubXids(TMInfo socketID) throws TMException {
        readLock.lock();
        try {
            if (!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");
            return logManager.getSubXids(socketID);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * False when stopped, otherwise whether the log manager still holds this external Xid.
     */
    public static boolean checkExternalXidIncompleted(Xid xid) {
        readLock.lock();
        try {
            if (!running.get())
                return false;

            return logManager.getIncompletedExternalTx(xid) != null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns an empty array when stopped.
     */
    public static ResourceImpl[] getIncompletedOtsResources() {
        readLock.lock();
        try {
            if (!running.get())
                return new ResourceImpl[0];
            return logManager.getIncompletedOtsResources();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the recovered ReferenceInfos.
     */
    public static ReferenceInfo[] getRecoveredXAResourceInfo() {
        readLock.lock();
        try {
            if (!running.get())
                return new ReferenceInfo[0];
            return logManager.getRecoveredXAResourceInfo();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns an empty array when stopped.
     */
    public static ReferenceInfo[] getCurrentXAResourceInfo(){
        readLock.lock();
        try {
            if (!running.get())
                return new ReferenceInfo[0];
            return logManager.getCurrentXAResourceInfo();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Does nothing when stopped.
     */
    public static void removeXAResourceInfo(ReferenceInfo ref){
        readLock.lock();
        try {
            if (!running.get())
                return;
            logManager.removeRecoveredReferenceInfo(ref);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Add subcoordinator to incompletetx list
     */
    public static void addIncompleteSubTx(SubCoordinator coord) {
        readLock.lock();
        try {
            if (!running.get())
                return;

            logManager.addIncompletedSubTX(coord);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Records a decision for this Xid's subordinate entries. Throws TMNotAvailableException when
     * stopped.
     */
    public static void setGlobalDecisionForSubXids(Xid xid,boolean commit) throws TMException {
        readLock.lock();
        try {
            if ( !running.get() )
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");

            logManager.setGlobalDecisionForSubXids(xid,commit);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Remove a subordinate transaction from the list of "incomplete transaction" .
     */
    public static void removeIncompleteSubTx(SubCoordinator coord) {
        readLock.lock();
        try {
            if (!running.get())
                return;
            logManager.removeIncompleteSubTx(coord);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Complete recovered subcoordinator
     */
    public static boolean completeRecoveredSubCoordinator(GTID gtid, boolean isCommit) throws TMException {
        readLock.lock();
        try {
            if (!running.get())
                throw new TMNotAvailableException("TMServer is not initialized or already destroyed");
            return logManager.completeRecoveredSubCoordinator(gtid, isCommit);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Throws ConnectorException rather than TMNotAvailableException when stopped, and otherwise
     * returns the link manager's link to the given manager.
     */
    public static TMLink getLink(TMInfo tmServer) throws ConnectorException {
        readLock.lock();
        try {
            if (!running.get()) {
                throw new ConnectorException("TMServer is not initialized or already destroyed");
            }
            return linkManager.getLink(tmServer);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Wait for the recovery process to be completed.
     */
    public static void waitForRecovery() {
        if (!running.get())
            return;
        if (logManager != null) {
            logManager.waitForRecovery();
        }
    }

    /**
     * Return the information about this Transaction Manager.
     */
    public static TMInfo getTMInfo() {
        return tmServer;
    }

    /**
     * Builds a branch qualifier laid out as the seq byte, then bqbase, then the GTID bytes. With a
     * 14-byte bqbase and a 20-byte GTID, the result is 35 bytes and the GTID starts at index 15.
     * It requires init to have set bqbase and BQ_PRE_GTID_LENGTH.
     */
    static byte[] makeBQ(GTID gtid, byte seq) {
        byte[] bq = new byte[BQ_PRE_GTID_LENGTH + gtid.getByteLength()];
        bq[BQ_SEQ_INDEX] = seq;
        System.arraycopy(bqbase, 0, bq, BQ_SEQ_SIZE, bqbase.length);
        gtid.toBytes(bq, BQ_PRE_GTID_LENGTH);
        return bq;
    }

    /**
     * This class is the Journal Recovery thread.
     */
    private final static class RecoveryThread extends Thread {
        /**
         * Named so the thread can be recognized in thread dumps.
         */
        public RecoveryThread() {
            super("jeus.transaction.TMServer$RecoveryThread");
        }

        /**
         * Any failure of journal recovery is only printed. The thread then ends without
         * rethrowing.
         */
        final public void run() {
            try {
                logManager.doRecover();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect the retrial thread.
     */
    public static ConcurrentHashMap getFailedLocalResources() {
        return failedLocalResources;
    }

    /**
     * Each pass sleeps first and exits if the flag was cleared. It then walks every failed
     * resource: it refreshes the XA connection where it can, commits or rolls back according to
     * the stored phase, and removes entries that succeed or exceed the retry limit. The loop
     * continues as long as entries remain.
     */
    private final static class LocalResourceRetrialThread implements Runnable {
        public void run() {
            do {
                try {
                    Thread.sleep(LOCAL_RESOURCE_RETRIAL_INTERVAL);
                } catch (InterruptedException ignore) {
                }

                if (!retrialThreadRunning.get())
                    return;

                Iterator iter = failedLocalResources.keySet().iterator();
                while (iter.hasNext()) {
                    final LocalResource localRsc = (LocalResource) iter.next();
                    // The stored phase is the byte given to addFailedLocalResource for this
                    // resource.
                    byte phase = ((Byte) failedLocalResources.get(localRsc)).byteValue();
                    // 4 means not completed
                    byte decision = 4;
                    XAResourceFactory xaResourceFactory = null;
                    XAResource newXAResource = null;

                    try {
                        // Only a JeusXAResource with a factory gets a fresh physical XAResource.
                        // Other resources are retried with the one they already have.
                        XAResource xaResource = localRsc.getXAResource();
                        if(xaResource instanceof JeusXAResource) {
                            JeusXAResource jeusXAResource = (JeusXAResource) xaResource;

                            xaResourceFactory = jeusXAResource.getXAResourceFactory();
                            if (xaResourceFactory != null) {
                                try {
                                    newXAResource = xaResourceFactory.getXAResource();
                                } catch (Exception e) {
                                    // A failure to get a new XAResource counts against the
                                    // resource. After 30 such failures it is dropped, and continue
                                    // skips the commit or rollback for this pass.
                                    localRsc.increaseFailCount();
                                    if (localRsc.getFailCount() > LOCAL_RESOURCE_RETRIAL_COUNT) {
                                        // the resource is removed from the failed one list.
                                        iter.remove();
                                    }

                                    if (logger.isLoggable(JeusMessage_TM3._5823_LEVEL))
                                        logger.logp(JeusMessage_TM3._5823_LEVEL, "TMServer", "localResourceRetrial",
                                                JeusMessage_TM3._5823, localRsc, e);

                                    continue;
                                }

                                if (newXAResource != null) {
                                    // The fresh XAResource takes the place of the one inside the
                                    // wrapper before the commit or rollback below.
                                    jeusXAResource.replaceXAResource(newXAResource);
                                }
                            }
                        }
                        // phase 1 is retried with commit, phases 0, 2 and 3 with rollback
                        switch (phase) {
                            case 1:
                                if (logger.isLoggable(JeusMessage_TM3._5822_LEVEL))
                                    logger.logp(JeusMessage_TM3._5822_LEVEL, "TMServer", "localResourceRetrial",
                                                JeusMessage_TM3._5822, new Object[] {"commit", localRsc});
                                decision = localRsc.commit();

                                break;
                            case 0:
                            case 2:
                            case 3:
                                if (logger.isLoggable(JeusMessage_TM3._5822_LEVEL))
                                    logger.logp(JeusMessage_TM3._5822_LEVEL, "TMServer", "localResourceRetrial",
                                                JeusMessage_TM3._5822, new Object[] {"rollback", localRsc});
                                // Every phase except 1 is rolled back. A phase outside 0 to 3
                                // matches no case, so decision stays at 4 and the pass counts as a
                                // failure.
                                decision = localRsc.rollback((byte) 1);

                                break;
                        }

                        // Any result other than 4 counts as done. The entry is removed and the
                        // logged transaction is closed.
                        if (decision != 4) {
                            iter.remove();
                            completeTx(localRsc);

                        } else {
                            // It's a failure case.
                            if (localRsc.getFailCount() > LOCAL_RESOURCE_RETRIAL_COUNT) {
                                // An entry that is not done stays for the next pass until its fail
                                // count goes above 30.
                                iter.remove();
                            }

                            if (logger.isLoggable(JeusMessage_TM3._5823_LEVEL))
                                logger.logp(JeusMessage_TM3._5823_LEVEL, "TMServer", "localResourceRetrial",
                                        JeusMessage_TM3._5823, localRsc);
                        }
                    } finally {
                        // close the new XAResource
                        if (xaResourceFactory != null && newXAResource != null) {
                            // Runs on every path through the try block, including the continue, so
                            // each fresh XAResource obtained above is closed at the end of its
                            // pass.
                            xaResourceFactory.close(newXAResource);
                        }
                    }
                }

                if (logger.isLoggable(JeusMessage_TM3._5824_LEVEL))
                    logger.logp(JeusMessage_TM3._5824_LEVEL, "TMServer", "localResourceRetrial",
                            JeusMessage_TM3._5824, new Integer(failedLocalResources.size()));
            } while (!failedLocalResources.isEmpty()
                    || (retrialThreadRunning.compareAndSet(true, false)
                            && !failedLocalResources.isEmpty()
                            && retrialThreadRunning.compareAndSet(false, true)));

            // Reached only once the flag was cleared with the map empty, allowing the next failure
            // to start a new thread.
        }

        /**
         * Rebuilds the GTID from the resource's Xid and finds the matching incomplete transaction
         * in the log. It logs that transaction's XA completion and then removes it from the
         * incomplete set. A null resource, Xid or id, or no matching entry, ends it silently, and
         * any error is only printed.
         */
        private void completeTx(LocalResource localResource) {
            if (localResource == null)
                return;

            Xid xid = localResource.getXid();
            if (xid == null)
                return;

            // Only the global transaction id part of the Xid is used to rebuild the GTID.
            byte[] gtidBytes = xid.getGlobalTransactionId();
            if (gtidBytes == null)
                return;

            try {
                // The GTID is rebuilt from the same bytes, so the log lookup matches on the
                // original transaction.
                GTID jeusGtid = new GTID(gtidBytes);

                // search incompleted tx
                IncompletedTx tx = logManager.getIncompletedTx(jeusGtid);
                if (tx == null)
                    return;

                // logging the end of the transaction to the log.
                logManager.logXaDone(tx.getHandback());

                // now, it's logged in the log so remove the incompleted tx from the incompletedSet
                logManager.removeIncompletedTx(tx);
            } catch (Throwable t) {
                // An error is printed and not rethrown, so the rest of the retrial pass continues.
                t.printStackTrace();
            }
        }
    }
}
