/*
 * Runs one global transaction through its lifecycle. While the transaction is running, it collects
 * local resources and synchronizations. It then runs the beforeCompletion callbacks and either
 * prepares and commits or rolls back the registered resources, or does a one-phase commit on the
 * first resource only. Finally it fires the afterCompletion callbacks, and destroy releases
 * everything. The status field, checked under statusSync, decides whether registrations are
 * accepted and whether the active timer or disableActiveTO wins. Subclasses plug in through the
 * pre/post hooks and abstract methods to record the global decision, choose the commit and
 * read-only results, and clean up. A timer scheduled in the constructor rolls the transaction back
 * and destroys it unless it is cancelled first.
 */
package jeus.transaction;

import java.util.Vector;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.ejb.container.JeusSynchronization;
import jeus.transaction.collector.OnePCommitResponseCollector;
import jeus.transaction.resources.LocalResource;
import jeus.transaction.resources.XAResourceWrapper;
import jeus.util.JeusRuntimeException;
import jeus.util.ScheduledExecutor;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM1;
import jeus.util.message.JeusMessage_TM3;

/**
 * The lifecycle entry points (beforeCompletion, prepare, commit, rollback, onePhaseCommit,
 * afterCompletion, destroy) are final, so a subclass can only change behaviour through the hooks
 * and abstract methods they call, never the order of the phases.
 */
public abstract class Coordinator {
    protected static final transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

    /**
     * Milliseconds, as getTimeoutInSeconds divides it by 1000. The config default is overwritten
     * by the constructor argument, and getRemainingTimeout falls back to the config value again
     * when this is zero or negative.
     */
    protected long timeout = TMConfig.activeTO;
    protected final long prepareTO = TMConfig.prepareTO;

    /**
     * Returned by getRemainingTimeout once the elapsed time is greater than the timeout.
     */
    public static final int TRANSACTION_ALREADY_TIMEOUT = -1;

    /// Main Informations
    protected final GTID gtid;
    /**
     * Per-transaction branch counter read and incremented only under bqSync in createXID; being a
     * byte it goes from 127 to -128, so after 256 branches the sequence values repeat.
     */
    private byte bqCount;

    /**
     * A javax.transaction.Status constant; only ACTIVE and MARKED_ROLLBACK count as a running
     * transaction in isNotRunningTransaction.
     */
    protected int status = Status.STATUS_ACTIVE;

    /**
     * Set by setRollbackOnly, including when a beforeCompletion callback throws; prepare checks it
     * after collecting votes, so it forces a rollback even when every resource voted to commit.
     */
    private boolean rollbackOnly;
    /**
     * While true, registerResource and both registerSynchronization methods accept entries even if
     * the status is no longer a running one.
     */
    protected boolean isInBeforeCompletion;

    /**
     * Guards the status check-and-act steps in registration, disableActiveTO and activeTimeout so
     * that a timeout cannot change the status between a check and the add that follows it.
     */
    protected final Object statusSync = new Object();
    /**
     * Separate lock used only for bqCount, so creating branch ids does not contend with status
     * changes.
     */
    private final Object bqSync = new Object();
    /**
     * Created and scheduled in the constructor; cancelled by disableActiveTO and by destroy.
     */
    private final ActiveTimerEntry activeTimer;

    /// Informations for Itself
    private PropagationContext ctx;
    /**
     * Built on the first getTransaction call and dropped by destroy.
     */
    private TransactionImpl transaction;

    /// Complex Informations
    protected Vector localResources = new Vector(5);

    /**
     * Holds the objects passed to registerSynchronization; beforeCompletion and afterCompletion
     * cast each one to Synchronization, and those that are JeusSynchronization also get flush and
     * timeOut calls.
     */
    private Vector localSyncs = new Vector(5);
    /**
     * Called after localSyncs in beforeCompletion but before them in afterCompletion.
     */
    private Vector<Synchronization> interposedLocalSyncs = new Vector<>(5);
    /**
     * Fed by onePhaseCommitResponse.
     */
    private final OnePCommitResponseCollector opcCollector = new OnePCommitResponseCollector();

    /**
     * Null until prepare builds it; commit, isNoResource and the prepared branch of rollback read
     * it, so they rely on prepare having run first.
     */
    private Vector localPrepared;
    /**
     * The resource whose prepare vote was 5; it is kept out of localPrepared and rolled back last
     * in the prepared branch of rollback.
     */
    protected LocalResource localXAResource;

    /**
     * Wall-clock start in milliseconds, used for elapsed-time reporting, remaining timeout and the
     * execution-time statistic in destroy.
     */
    private final long startTime;
    /**
     * Makes disableActiveTO idempotent: once set, later calls return true without touching the
     * timer.
     */
    private boolean isDisabledActiveTimer;

    // check wheter among the registered resources, there is one which is already prepared
    protected boolean isPrepareCalled;

    // check whether same transaction coordinator is associated with two or more threads.
    // If two or more threads are associated with one coordinator, state of an application may
    // be unstable and we might get an erroneous result, when lock is required or current
    // transactional work is required.
    private boolean isAlreadyAssociated;

    // record the name of the thread with which the coordinator is associated.
    private String associatedThread;


    // identify whether prepare finished as read-only (no prepared resource)
    private boolean isPreparedReadOnly;

    /**
     * Uses the global id, so log lines that print the coordinator show its transaction id.
     */
    @Override
    public final String toString() {
        return gtid.toString();
    }

    /**
     * The timeout argument replaces the config default and is the delay, in milliseconds, before
     * the active timer fires.
     */
    protected Coordinator(GTID gtid, long timeout) {
        this.gtid = gtid;
        this.timeout = timeout;
        this.activeTimer = new ActiveTimerEntry(this);

        startTime = System.currentTimeMillis();
        if (logger.isLoggable(JeusMessage_TM3._5201_LEVEL)) {
            // Logged expiry is start plus timeout, e.g. a start of 1000 and a timeout of 30000
            // give 31000.
            long time = startTime + timeout;
            logger.logp(JeusMessage_TM3._5201_LEVEL, "TimerEntry", "<init>", JeusMessage_TM3._5201, new Object[]{this, String.valueOf(time)});
        }
        // Scheduled last, after gtid, activeTimer and startTime are set; the entry stays pending
        // until disableActiveTO or destroy cancels it.
        ScheduledExecutor.getInstance().schedule(activeTimer, timeout);
    }

    /**
     * Adds a resource to the list that prepare, rollback and onePhaseCommit later work through, in
     * registration order.
     */
    public final void registerResource(LocalResource resource) {
        if (logger.isLoggable(JeusMessage_TM1._3605_LEVEL))
            logger.logp(JeusMessage_TM1._3605_LEVEL, "Coordinator", "registerResource", JeusMessage_TM1._3605, new Object[]{resource, gtid});

        // The subclass hook runs before the lock is taken, so it may block or do remote work
        // without holding statusSync.
        beforeRegisterResource();
        synchronized (statusSync) {
            // For example, MARKED_ROLLBACK still accepts the resource, while PREPARED or
            // ROLLING_BACK reject it unless beforeCompletion is in progress.
            if (isNotRunningTransaction() && !isInBeforeCompletion) {
                if (logger.isLoggable(JeusMessage_TM1._3612_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3612_LEVEL, "Coordinator", "registerResource", JeusMessage_TM1._3612, new Object[]{gtid, TxStatus.getState(status)});
                }

                throw new JeusRuntimeException(JeusMessage_TM1._3612, new String[]{gtid.toString(), TxStatus.getState(status)});
            }

            // The check and the add happen under the same lock, so a concurrent activeTimeout
            // cannot slip in between them.
            localResources.add(resource);
        }

        if (logger.isLoggable(JeusMessage_TM1._3613_LEVEL))
            logger.logp(JeusMessage_TM1._3613_LEVEL, "Coordinator", "registerResource", JeusMessage_TM1._3613, new Object[]{resource, gtid});
    }

    /**
     * Default does nothing; subclasses override it to act before each registration.
     */
    protected void beforeRegisterResource() {
        return;
    }

    /**
     * Accepts any object, but it must implement Synchronization, because both completion phases
     * cast every entry to that type.
     */
    public final void registerSynchronization(Object sync) {
        if (logger.isLoggable(JeusMessage_TM1._3614_LEVEL)) {
            logger.logp(JeusMessage_TM1._3614_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3614, new Object[]{sync, gtid});
        }

        beforeRegisterResource();
        synchronized (statusSync) {
            if (isNotRunningTransaction() && !isInBeforeCompletion) {
                if (logger.isLoggable(JeusMessage_TM1._3616_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3616_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3616, new Object[]{gtid, TxStatus.getState(status)});
                }

                // A rejected JeusSynchronization is told to reset its transaction before the
                // exception is thrown, so it is not left tied to a transaction that refused it.
                if (sync instanceof JeusSynchronization) {
                    if (logger.isLoggable(JeusMessage_TM1._3617_LEVEL))
                        logger.logp(JeusMessage_TM1._3617_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3617);
                    ((JeusSynchronization) sync).resetTransaction();
                }
                throw new JeusRuntimeException(JeusMessage_TM1._3618, gtid.toString());
            }
            // Appended at the end, so callbacks run in registration order.
            localSyncs.add(sync);
        }

        if (logger.isLoggable(JeusMessage_TM1._3619_LEVEL))
            logger.logp(JeusMessage_TM1._3619_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3619, new Object[]{sync, gtid});
    }

    /**
     * Same acceptance rule as registerSynchronization, but with no reset step on rejection and
     * stored in the list whose afterCompletion callbacks run first.
     */
    public final void registerInterposedSynchronization(Synchronization sync) {
        if (logger.isLoggable(JeusMessage_TM1._3614_LEVEL)) {
            logger.logp(JeusMessage_TM1._3614_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3614, new Object[]{sync, gtid});
        }

        beforeRegisterResource();
        synchronized (statusSync) {
            if (isNotRunningTransaction() && !isInBeforeCompletion) {
                if (logger.isLoggable(JeusMessage_TM1._3616_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3616_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3616, new Object[]{gtid, TxStatus.getState(status)});
                }

                throw new JeusRuntimeException(JeusMessage_TM1._3618, gtid.toString());
            }
            interposedLocalSyncs.add(sync);
        }

        if (logger.isLoggable(JeusMessage_TM1._3619_LEVEL))
            logger.logp(JeusMessage_TM1._3619_LEVEL, "Coordinator", "registerSynchronization", JeusMessage_TM1._3619, new Object[]{sync, gtid});
    }

    /**
     * 현재 coordinator에 대한 activeTO 타이머를 비활성화한다.
     * 트랜잭션이 이미 진행 중이 아니면 false를 반환한다.
     */
    public final boolean disableActiveTO() {
        if (logger.isLoggable(JeusMessage_TM1._3626_LEVEL)) {
            logger.logp(JeusMessage_TM1._3626_LEVEL, "Coordinator", "disableActiveTO", JeusMessage_TM1._3626, gtid);
        }

        // Shares statusSync with activeTimeout, so if the timeout has already moved the status to
        // ROLLING_BACK, this call sees it and reports false.
        synchronized (statusSync) {
            // A repeated call returns true without cancelling the timer again.
            if (isDisabledActiveTimer) {
                return true;
            }

            // ActiveTimer를 Disable시키려고 하는 순간에 ActiveTimer가 이미
            // timeOut되었다면 false를 반환한다.
            if (isNotRunningTransaction()) {
                if (logger.isLoggable(JeusMessage_TM1._3627_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3627_LEVEL, "Coordinator", "disableActiveTO", JeusMessage_TM1._3627, gtid);
                }

                return false;
            }

            // The flag is set before the timer is cancelled, inside the lock, so concurrent
            // callers see a consistent state.
            isDisabledActiveTimer = true;
            activeTimer.cancel();
        }

        if (logger.isLoggable(JeusMessage_TM1._3628_LEVEL))
            logger.logp(JeusMessage_TM1._3628_LEVEL, "Coordinator", "disableActiveTO", JeusMessage_TM1._3628, gtid);
        return true;
    }

    /**
     * Rolls back and destroys the transaction when its active time runs out. If the status has
     * already left ACTIVE or MARKED_ROLLBACK, it does nothing.
     */
    public final void activeTimeout() {
        if (logger.isLoggable(JeusMessage_TM1._3629_LEVEL)) {
            logger.logp(JeusMessage_TM1._3629_LEVEL, "Coordinator", "activeTimeout", JeusMessage_TM1._3629, gtid);
        }

        synchronized (statusSync) {
            if (isNotRunningTransaction()) {
                if (logger.isLoggable(JeusMessage_TM1._3630_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3630_LEVEL, "Coordinator", "activeTimeout", JeusMessage_TM1._3630, gtid);
                }
                return;
            }
            // Moving to ROLLING_BACK under the lock blocks further registrations and makes a later
            // disableActiveTO return false.
            status = Status.STATUS_ROLLING_BACK;
        }

        if (logger.isLoggable(JeusMessage_TM1._3632_LEVEL)) {
            logger.logp(JeusMessage_TM1._3632_LEVEL, "Coordinator", "activeTimeout", JeusMessage_TM1._3632, gtid);
        }

        // Statistics and EJB synchronization timeout notices are handled before any resource is
        // rolled back.
        JTAStatisticsProvider.incrementActiveTimeOutCount();
        handleCommonTimeOut();

        // destroy must follow rollback, because it clears the resource and synchronization lists
        // that rollback walks through.
        rollback();
        destroy();
    }

    /**
     * True for every status except ACTIVE and MARKED_ROLLBACK; for example, PREPARING or COMMITTED
     * return true.
     */
    protected final boolean isNotRunningTransaction() {
        return !(status == Status.STATUS_ACTIVE || status == Status.STATUS_MARKED_ROLLBACK);
    }

    /**
     * Counts the timeout as both a timeout and a timeout rollback, then calls timeOut on each
     * JeusSynchronization.
     */
    protected final void handleCommonTimeOut() {
        JTAStatisticsProvider.incrementTimeOutRolledbackCount();
        JTAStatisticsProvider.incrementTimeOutCount();
        ejbSynchronizationTimeOut();
    }

    /// /////////////////////////////////////////////////////////////////////////
    /// Lifecycle Methods
    /// /////////////////////////////////////////////////////////////////////////

    public final void beforeCompletion() {
        if (logger.isLoggable(JeusMessage_TM1._3633_LEVEL)) {
            logger.logp(JeusMessage_TM1._3633_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3633, gtid);
        }
        // Set first so that resources or synchronizations registered by the callbacks below are
        // accepted.
        isInBeforeCompletion = true;

        boolean alreadyAssociated = false;
        try {
            // Returns true if the thread already carried a transaction id; the finally block uses
            // it to undo only an association this method made.
            alreadyAssociated = ensureTransactionContext();
            preBeforeCompletion();

            if (logger.isLoggable(JeusMessage_TM1._3637_LEVEL)) {
                logger.logp(JeusMessage_TM1._3637_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3637, gtid);
            }
            Synchronization sync = null;
            // The size is read once, so synchronizations appended by a callback during this loop
            // are not called in this pass.
            int len = localSyncs.size();
            for (int i = 0; i < len; i++) {
                try {
                    sync = (Synchronization) localSyncs.elementAt(i);
                    if (logger.isLoggable(JeusMessage_TM1._3638_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3638_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3638, new Object[]{sync, gtid});
                    }
                    sync.beforeCompletion();
                } catch (Throwable ex) {
                    if (logger.isLoggable(JeusMessage_TM1._3639_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3639_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3639, new Object[]{sync, gtid}, ex);
                    }

                    // A failing callback does not stop the rest; it only marks the transaction
                    // rollback-only, and prepare honours that later.
                    setRollbackOnly();
                }
            }

            // Interposed synchronizations run after the regular ones in this phase, the reverse of
            // the order used in afterCompletion.
            len = interposedLocalSyncs.size();
            for (int i = 0; i < len; i++) {
                try {
                    sync = interposedLocalSyncs.elementAt(i);
                    if (logger.isLoggable(JeusMessage_TM1._3638_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3638_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3638, new Object[]{sync, gtid});
                    }
                    sync.beforeCompletion();
                } catch (Throwable ex) {
                    if (logger.isLoggable(JeusMessage_TM1._3639_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3639_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3639, new Object[]{sync, gtid}, ex);
                    }

                    setRollbackOnly();
                }
            }

            // Runs after every callback has had its chance and before the registration window
            // closes.
            postBeforeCompletion();
            // Reset only on the normal path.
            isInBeforeCompletion = false;

            if (logger.isLoggable(JeusMessage_TM1._3644_LEVEL)) {
                logger.logp(JeusMessage_TM1._3644_LEVEL, "Coordinator", "beforeCompletion", JeusMessage_TM1._3644, gtid);
            }
        } finally {
            if (!alreadyAssociated) {
                // Leaves the thread as it was found: an id that was already present stays
                // associated.
                ThreadContexts.dissociateTransactionID();
            }
        }
    }

    /**
     * Returns whether the current thread already had a transaction id; if not, it associates this
     * coordinator's id, and the caller must dissociate it.
     */
    private boolean ensureTransactionContext() {
        // 확인의 의미로, 현재 Thread가 이미 associate되었는지 확인, 없으면, 이 transaction을
        // associate한다.
        GTID gtid = ThreadContexts.getAssociatedTransactionID();
        if (gtid != null) {
            // 현재 Thread가 이미 어떠한 transaction에 associate되었기 때문에 그대로 수행하고 리턴한다.
            return true;
        }

        // Thread에 transaction을 자신과 associate한다. 호출한 쪽에서 끝난 후 dissociate한다.
        if (this.gtid == null) {
            // Without a gtid there is nothing to associate, so the callbacks would run with no
            // transaction context.
            throw new IllegalStateException("current coodinator has not a valid gtid");
        }
        ThreadContexts.associateTransactionID(this.gtid);
        return false;
    }

    /**
     * Default does nothing; called after all beforeCompletion callbacks succeed or fail.
     */
    protected void postBeforeCompletion() {
        return;
    }

    /**
     * Default does nothing; called after the thread context is set and before any callback.
     */
    protected void preBeforeCompletion() {
        return;
    }

    /**
     * Ends every resource, collects each resource's vote, and turns the votes into a global
     * decision. It returns 1 to roll back, the result of setReadOnlyStatus when no resource stays
     * prepared, or the result of setCommitStatus otherwise.
     */
    public final byte prepare() {
        if (logger.isLoggable(JeusMessage_TM1._3645_LEVEL)) {
            logger.logp(JeusMessage_TM1._3645_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3645, gtid);
        }
        status = Status.STATUS_PREPARING;

        byte result;
        try {
            // A subclass can ask for a rollback before any resource is asked, and the votes below
            // can only add to that request.
            boolean rollback = prePrepare();

            if (logger.isLoggable(JeusMessage_TM1._3649_LEVEL))
                logger.logp(JeusMessage_TM1._3649_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3649, gtid);

            LocalResource rsc;
            int len_localResources = localResources.size();
            // Recreated on each prepare, sized to the number of registered resources.
            localPrepared = new Vector(len_localResources);

            // prepare 메소드를 호출하기 전에, 먼저 각 LocalResource에 대해 End를 시켜놓아야 한다.
            // 명시적으로 End된 것은 몇번이든 End를 시켜도 아무 문제가 없다.
            forcelyEndResources(len_localResources);

            for (int i = 0; i < len_localResources; i++) {
                rsc = (LocalResource) localResources.elementAt(i);
                if (logger.isLoggable(JeusMessage_TM1._3651_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3651_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3651, new Object[]{rsc, gtid});
                }

                // Votes 0 and 1 keep the resource for the later commit or rollback, and 1 also
                // forces a rollback. Vote 2 drops the resource from both, and 5 is kept aside as
                // localXAResource. For example, votes 0, 2, 0 leave two resources in localPrepared
                // and no rollback, so the decision is 0 and the result comes from setCommitStatus.
                switch (rsc.prepare()) {
                    case 0:
                        // setReadOnlyStatus에서 찾기위해서 List에 push한다.
                        if (logger.isLoggable(JeusMessage_TM1._3652_LEVEL))
                            logger.logp(JeusMessage_TM1._3652_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3652, new Object[]{rsc, gtid});
                        localPrepared.add(rsc);
                        break;
                    case 1:
                        if (logger.isLoggable(JeusMessage_TM1._3653_LEVEL))
                            logger.logp(JeusMessage_TM1._3653_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3653, new Object[]{rsc, gtid});
                        // rollback에도 사용되기 때문에 우선 LocalResource를 보존한다.
                        localPrepared.add(rsc);
                        rollback = true;
                        break;

                    case 2:
                        if (logger.isLoggable(JeusMessage_TM1._3654_LEVEL))
                            logger.logp(JeusMessage_TM1._3654_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3654, new Object[]{rsc, gtid});
                        break;
                    case 5:
                        localXAResource = rsc;
                        if (logger.isLoggable(JeusMessage_TM1._3655_LEVEL))
                            logger.logp(JeusMessage_TM1._3655_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3655, new Object[]{rsc, gtid});
                        break;
                    default:
                        break;
                }
            }

            // The subclass gets the combined rollback flag and returns the final one, so it can
            // override the votes.
            rollback = postPrepare(rollback);

            // rollbackOnly covers a rollback requested outside prepare, such as a failed
            // beforeCompletion callback.
            if (rollback || rollbackOnly) {
                if (logger.isLoggable(JeusMessage_TM1._3671_LEVEL))
                    logger.logp(JeusMessage_TM1._3671_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3671, gtid);
                setGlobalDecision((byte) 1);

                return 1;
            }

            // For example, a single resource that voted 2 leaves localPrepared empty, so the
            // read-only path is taken.
            if (isNoResource()) {
                // prepare된 resource가 없으면 read-only로 global decision을 저장한다.
                isPreparedReadOnly = true;
                setGlobalDecision((byte) 2);
                result = setReadOnlyStatus();
                if (logger.isLoggable(JeusMessage_TM1._3672_LEVEL))
                    logger.logp(JeusMessage_TM1._3672_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3672, new Object[]{gtid, TxStatus.getState(result)});
                return result;
            }

            // Reached only when at least one resource voted 0 and nothing asked for a rollback.
            setGlobalDecision((byte) 0);
            result = setCommitStatus();
            if (logger.isLoggable(JeusMessage_TM1._3672_LEVEL)) {
                logger.logp(JeusMessage_TM1._3672_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3672, new Object[]{gtid, TxStatus.getState(result)});
            }

            return result;
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_TM1._3676_LEVEL)) {
                logger.logp(JeusMessage_TM1._3676_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3676, gtid, ex);
            }
            // 어떠한 이유에서건 unexpected transition이 발생, rollback으로 처리
            try {
                // Any failure during prepare becomes a rollback decision; if recording that
                // decision also fails, 1 is still returned.
                setGlobalDecision((byte) 1);
                return 1;
            } catch (TMException te) {
                te.printStackTrace();
                return 1;
            }
        } finally {
            // Runs on every path, including a rollback decision, so after prepare the status is
            // PREPARED and new registrations are refused unless beforeCompletion is running.
            status = Status.STATUS_PREPARED;
        }
    }

    /**
     * Calls enforceEnd on the first n registered resources and returns the last one handled. It
     * returns null when n is 0, and throws when n is greater than the number registered.
     */
    private LocalResource forcelyEndResources(int len_localResources) {
        LocalResource rsc = null;
        for (int i = 0; i < len_localResources; i++) {
            rsc = (LocalResource) localResources.elementAt(i);
            if (logger.isLoggable(JeusMessage_TM1._3650_LEVEL))
                logger.logp(JeusMessage_TM1._3650_LEVEL, "Coordinator", "prepare", JeusMessage_TM1._3650, new Object[]{rsc, gtid});
            rsc.enforceEnd();
        }
        return rsc;
    }

    // 2PC : 원래는 prepare을 call하는 쓰레드가 알아서 log를 적는데....
    protected void setGlobalDecision(byte rollback) throws TMException {
    }

    /**
     * The value returned becomes the result of prepare when there is something to commit.
     */
    protected abstract byte setCommitStatus();
    /**
     * The value returned becomes the result of prepare when no resource stayed prepared.
     */
    protected abstract byte setReadOnlyStatus();
    /**
     * Only votes 0 and 1 add to localPrepared, so resources voting 2 or 5 do not count here.
     */
    protected boolean isNoResource() {
        return (localPrepared.size() == 0);
    }

    /**
     * Receives the rollback flag built from prePrepare and the votes, and returns the flag prepare
     * acts on.
     */
    protected abstract boolean postPrepare(boolean rollback);

    /**
     * Default asks for no early rollback.
     */
    protected boolean prePrepare() {
        return false;
    }

    /**
     * Commits each resource kept by prepare, then fires the afterCompletion callbacks as COMMITTED
     * and lets postCommit decide the final response. For example, per-resource results 0, 4, 0
     * make the response 4 unless postCommit changes it.
     */
    public final byte commit() {
        if (logger.isLoggable(JeusMessage_TM1._3696_LEVEL)) {
            logger.logp(JeusMessage_TM1._3696_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3696, gtid);
        }

        status = Status.STATUS_COMMITTING;

        // Returned unchanged when preCommit, every resource and postCommit leave it alone.
        byte response = 3;

        try {
            response = preCommit(response);

            if (logger.isLoggable(JeusMessage_TM1._3700_LEVEL)) {
                logger.logp(JeusMessage_TM1._3700_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3700, gtid);
            }

            LocalResource rsc;
            // Depends on prepare having built localPrepared; the localXAResource set aside by
            // prepare is not in this list.
            int len_localPrepared = localPrepared.size();
            for (int i = 0; i < len_localPrepared; i++) {
                rsc = (LocalResource) localPrepared.elementAt(i);
                if (logger.isLoggable(JeusMessage_TM1._3701_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3701_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3701, new Object[]{rsc, gtid});
                }

                // A resource returning 4 does not stop the loop; the rest are still committed.
                if (rsc.commit() == 4) {
                    response = 4;
                    if (logger.isLoggable(JeusMessage_TM1._3702_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3702_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3702, new Object[]{rsc, gtid});
                    }
                }
            }

            if (logger.isLoggable(JeusMessage_TM1._3703_LEVEL)) {
                logger.logp(JeusMessage_TM1._3703_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3703, gtid);
            }

            // Synchronizations are told the outcome before postCommit runs.
            afterCompletion(Status.STATUS_COMMITTED);

            response = postCommit(response);
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_TM1._3710_LEVEL)) {
                logger.logp(JeusMessage_TM1._3710_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3710, gtid, ex);
            }
            // 설사 log write가 실패라도 한다면, 그러나 그것은 정상적인 case가 아니라고 보여지더라도 Transaction은 committed.
        } finally {
            // The status ends as COMMITTED on every path, including when the try block failed.
            status = Status.STATUS_COMMITTED;
        }

        if (logger.isLoggable(JeusMessage_TM1._3712_LEVEL)) {
            logger.logp(JeusMessage_TM1._3712_LEVEL, "Coordinator", "commit", JeusMessage_TM1._3712, new Object[]{gtid, TxStatus.getState(response)});
        }

        return response;
    }

    /**
     * Default passes the starting response through unchanged.
     */
    protected byte preCommit(byte response) throws TMException {
        return response;
    }
    /**
     * Its return value is what commit returns on the normal path.
     */
    protected abstract byte postCommit(byte response);

    /**
     * Rolls back either only the resources kept by prepare, or every registered resource if
     * prepare was not called. It always ends with status ROLLEDBACK and runs the afterCompletion
     * callbacks.
     */
    public final byte rollback() {
        if (logger.isLoggable(JeusMessage_TM1._3715_LEVEL)) {
            logger.logp(JeusMessage_TM1._3715_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3715, gtid);
        }

        status = Status.STATUS_ROLLING_BACK;

        byte response;
        try {
            // The subclass supplies the starting response, which is then passed through every
            // resource.
            response = preRollback();

            if (logger.isLoggable(JeusMessage_TM1._3719_LEVEL)) {
                logger.logp(JeusMessage_TM1._3719_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3719, new Object[]{isPrepareCalled ? "requiring" : "all", gtid});
            }
            // prepare가 호출된 경우, requiring이 되는 localResources(localPrepared)에 대해서만 rollback
            // 호출한다.
            if (isPrepareCalled) {
                LocalResource rsc;

                int len_localPrepared = localPrepared.size();

                for (int i = 0; i < len_localPrepared; i++) {
                    try {
                        rsc = (LocalResource) localPrepared.elementAt(i);
                        if (logger.isLoggable(JeusMessage_TM1._3720_LEVEL)) {
                            logger.logp(JeusMessage_TM1._3720_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3720, new Object[]{rsc, gtid});
                        }

                        // Each resource receives the response so far and returns the new one, so
                        // the final value reflects the whole chain. Here a failing resource is
                        // logged and skipped, and the rest still roll back.
                        response = rsc.rollback(response);
                    } catch (Throwable ex) {
                        if (logger.isLoggable(JeusMessage_TM1._3794_LEVEL)) {
                            logger.log(JeusMessage_TM1._3794_LEVEL, JeusMessage_TM1._3794);
                        }
                    }
                }

                // final execute
                if (localXAResource != null) {
                    if (logger.isLoggable(JeusMessage_TM1._3721_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3721_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3721, new Object[]{localXAResource, gtid});
                    }

                    // Done after all prepared resources, using the response they produced.
                    response = localXAResource.rollback(response);
                }

            } else {// prepared가 되지 않았으므로 모두 rollback 시켜야 한다.

                LocalResource rsc;
                // 명시적으로 end 되지 않은 resource가 몇개라도 있다면 Exception이 발생할 수도 있다.
                int len_localResources = localResources.size();
                // Resources never went through prepare, so they are ended here before being rolled
                // back.
                forcelyEndResources(len_localResources);

                for (int i = 0; i < len_localResources; i++) {
                    rsc = (LocalResource) localResources.elementAt(i);
                    if (logger.isLoggable(JeusMessage_TM1._3723_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3723_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3723, new Object[]{rsc, gtid});
                    }

                    // Unlike the prepared branch, a throw here ends the loop and the method
                    // returns 4 from the catch.
                    response = rsc.rollback(response);
                }

            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_TM1._3724_LEVEL)) {
                logger.logp(JeusMessage_TM1._3724_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3724, gtid, ex);
            }
            // 에러가 난 경우는 heuristic으로 처리한다.
            response = 4;
            // The finally block still runs, so the status and the afterCompletion callbacks are
            // handled even on this early return.
            return response;
        } finally {
            if (logger.isLoggable(JeusMessage_TM1._3726_LEVEL)) {
                logger.logp(JeusMessage_TM1._3726_LEVEL, "Coordinator", "rollback", JeusMessage_TM1._3726, gtid);
            }

            status = Status.STATUS_ROLLEDBACK;
            // Rollback을 호출하였을 경우 afterCompletion을 항상 호출한다.
            afterCompletion(Status.STATUS_ROLLEDBACK);
        }

        return response;
    }

    /**
     * Called first in rollback; its value seeds the response chain.
     */
    protected abstract byte preRollback() throws TMException;

    /**
     * Ends and commits only the first registered resource in one phase, then maps its response to
     * a final status. With no resource registered, the lookup throws, the response becomes 4, and
     * the status ends as ROLLEDBACK.
     */
    public final byte onePhaseCommit() {
        if (logger.isLoggable(JeusMessage_TM1._3727_LEVEL)) {
            logger.logp(JeusMessage_TM1._3727_LEVEL, "Coordinator", "onePhaseCommit", JeusMessage_TM1._3727, gtid);
        }

        status = Status.STATUS_COMMITTING;

        byte response = 0;
        try {
            /// 첫 번째 resource에 대해 1-phase commit을 호출한다.
            LocalResource rsc = forcelyEndResources(1);
            // Only the first resource takes part; any others in localResources are neither ended
            // nor committed here.
            response = rsc.onePhaseCommit();
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_TM1._3730_LEVEL)) {
                logger.logp(JeusMessage_TM1._3730_LEVEL, "Coordinator", "onePhaseCommit", JeusMessage_TM1._3730, gtid, ex);
            }

            // 에러가 난 경우는 heuristic으로 처리한다.
            response = 4;
            // The finally block still runs, maps 4 to ROLLEDBACK and fires the afterCompletion
            // callbacks.
            return response;
        } finally {
            // Responses 0, 1 and 4 set a final status. Any other value leaves COMMITTING, which
            // afterCompletion counts as a rollback because it treats every state except COMMITTED
            // that way.
            switch (response) {
                case 0:
                    if (logger.isLoggable(JeusMessage_TM1._3731_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3731_LEVEL, "Coordinator", "onePhaseCommit", JeusMessage_TM1._3731, gtid);
                    }
                    status = Status.STATUS_COMMITTED;
                    break;
                case 1:
                    if (logger.isLoggable(JeusMessage_TM1._3732_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3732_LEVEL, "Coordinator", "onePhaseCommit", JeusMessage_TM1._3732, gtid);
                    }
                    status = Status.STATUS_ROLLEDBACK;
                    break;
                case 4:
                    if (logger.isLoggable(JeusMessage_TM1._3733_LEVEL)) {
                        logger.logp(JeusMessage_TM1._3733_LEVEL, "Coordinator", "onePhaseCommit", JeusMessage_TM1._3733, gtid);
                    }
                    status = Status.STATUS_ROLLEDBACK;
                    break;
                default:
                    break;
            }

            if (logger.isLoggable(JeusMessage_TM1._3734_LEVEL)) {
                logger.logp(JeusMessage_TM1._3734_LEVEL, "Coordinator", "onePhaseCommit", JeusMessage_TM1._3734, gtid);
            }

            afterCompletion(status);
        }

        return response;
    }

    /**
     * Stores an asynchronously received one-phase commit result in the collector.
     */
    public final void onePhaseCommitResponse(byte response) {
        if (logger.isLoggable(JeusMessage_TM1._3735_LEVEL)) {
            logger.logp(JeusMessage_TM1._3735_LEVEL, "Coordinator", "onePhaseCommitResponse", JeusMessage_TM1._3735, new Object[]{TxStatus.getState(response), gtid});
        }

        opcCollector.received(response);
    }

    /**
     * Updates the commit or rollback statistics, then calls every interposed synchronization and
     * then every regular one. A failing callback is logged and the rest still run.
     */
    public final void afterCompletion(int state) {
        if (logger.isLoggable(JeusMessage_TM1._3736_LEVEL)) {
            logger.logp(JeusMessage_TM1._3736_LEVEL, "Coordinator", "afterCompletion", JeusMessage_TM1._3736, new Object[]{gtid, TxStatus.getState(state)});
        }

        // Any state other than COMMITTED, including an unfinished one, is counted as rolled back.
        if (state == Status.STATUS_COMMITTED) {
            JTAStatisticsProvider.incrementCommittedCount();
        } else {
            JTAStatisticsProvider.incrementRolledbackCount();
        }

        // 등록된 interposed synchronization을 먼저 호출하고, 그 다음 일반 synchronization을 호출한다.
        Synchronization sync;
        int len = interposedLocalSyncs.size();

        for (int i = 0; i < len; i++) {
            sync = interposedLocalSyncs.elementAt(i);
            try {
                if (logger.isLoggable(JeusMessage_TM1._3737_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3737_LEVEL, "Coordinator", "afterCompletion", JeusMessage_TM1._3737, new Object[]{sync, gtid, TxStatus.getState(state)});
                }

                sync.afterCompletion(state);
            } catch (Throwable ex) {
                if (logger.isLoggable(JeusMessage_TM1._3738_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3738_LEVEL, "Coordinator", "afterCompletion", JeusMessage_TM1._3738, new Object[]{sync, gtid, TxStatus.getState(state)}, ex);
                }
            }
        }

        int len_localSyncs = localSyncs.size();
        for (int i = 0; i < len_localSyncs; i++) {
            sync = (Synchronization) localSyncs.elementAt(i);
            try {
                if (logger.isLoggable(JeusMessage_TM1._3737_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3737_LEVEL, "Coordinator", "afterCompletion", JeusMessage_TM1._3737, new Object[]{sync, gtid, TxStatus.getState(state)});
                }

                sync.afterCompletion(state);
            } catch (Throwable ex) {
                if (logger.isLoggable(JeusMessage_TM1._3738_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3738_LEVEL, "Coordinator", "afterCompletion", JeusMessage_TM1._3738, new Object[]{sync, gtid, TxStatus.getState(state)}, ex);
                }
            }
        }

        if (logger.isLoggable(JeusMessage_TM1._3740_LEVEL)) {
            logger.logp(JeusMessage_TM1._3740_LEVEL, "Coordinator", "afterCompletion", JeusMessage_TM1._3740, gtid);
        }
    }

    /**
     * Needs no lock; MARKED_ROLLBACK is still a running status, so registrations stay open while
     * prepare is made to roll back through the flag.
     */
    public final void setRollbackOnly() {
        if (logger.isLoggable(JeusMessage_TM1._3758_LEVEL)) {
            logger.logp(JeusMessage_TM1._3758_LEVEL, "Coordinator", "setRollbackOnly", JeusMessage_TM1._3758, gtid);
        }

        rollbackOnly = true;
        status = Status.STATUS_MARKED_ROLLBACK;

    }

    /**
     * Reports the flag only; a status that later moves past MARKED_ROLLBACK does not clear it.
     */
    public final boolean isRollbackOnly() {
        if (logger.isLoggable(JeusMessage_TM1._3759_LEVEL)) {
            logger.logp(JeusMessage_TM1._3759_LEVEL, "Coordinator", "isRollbackOnly", JeusMessage_TM1._3759, new Object[]{gtid, (rollbackOnly ? "" : "not ")});
        }

        return rollbackOnly;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Created once and reused until destroy clears it.
     */
    public final TransactionImpl getTransaction() {
        if (logger.isLoggable(JeusMessage_TM1._3761_LEVEL)) {
            logger.logp(JeusMessage_TM1._3761_LEVEL, "Coordinator", "getTransaction", JeusMessage_TM1._3761, gtid);
        }

        if (transaction == null) {
            transaction = new TransactionImpl(this, gtid);
        }

        return transaction;
    }

    public final GTID getGTID() {
        if (logger.isLoggable(JeusMessage_TM1._3763_LEVEL)) {
            logger.logp(JeusMessage_TM1._3763_LEVEL, "Coordinator", "getGTID", JeusMessage_TM1._3763, gtid);
        }

        return gtid;
    }

    /**
     * Builds a new branch Xid: the global part is the gtid bytes, and the branch qualifier comes
     * from the gtid plus a sequence number taken under bqSync, so concurrent callers get distinct
     * numbers.
     */
    protected final Xid createXID() {
        byte seq;
        synchronized (bqSync) {
            seq = bqCount++;
        }

        byte[] bq = TMServer.makeBQ(gtid, seq);

        if (logger.isLoggable(JeusMessage_TM1._3764_LEVEL)) {
            // Logs the counter after the increment, e.g. 1 for the first branch, which used
            // sequence 0.
            logger.logp(JeusMessage_TM1._3764_LEVEL, "Coordinator", "createXID", JeusMessage_TM1._3764, new Object[]{new Byte(bqCount), gtid});
        }

        return new XidImpl(gtid.toBytes(), bq);
    }

    /**
     * Matches by reference (==) on the wrapped XAResource, not by equals; null entries are
     * skipped, and null is returned when nothing matches.
     */
    final LocalResource getLocalResource(XAResource xaResource) {
        if (logger.isLoggable(JeusMessage_TM1._3765_LEVEL)) {
            logger.logp(JeusMessage_TM1._3765_LEVEL, "Coordinator", "getLocalResource", JeusMessage_TM1._3765, new Object[]{xaResource, gtid});
        }

        for (int i = 0; i < localResources.size(); i++) {

            LocalResource localResource = (LocalResource) localResources.elementAt(i);
            if (localResource != null && localResource.getXAResource() == xaResource) {
                return localResource;
            }
        }

        return null;
    }

    /**
     * Returns a new Vector, so a caller adding or removing entries does not change the
     * coordinator's list, though the resources themselves are shared.
     */
    public Vector getLocalResources() {
        Vector resources = new Vector();
        resources.addAll(localResources);

        return resources;
    }

    /**
     * Built on first use from the gtid and the timeout at that moment, then reused.
     */
    final PropagationContext getPropagationContext() {
        if (ctx == null) {
            ctx = new PropagationContext(gtid, timeout);
        }

        if (logger.isLoggable(JeusMessage_TM1._3766_LEVEL)) {
            logger.logp(JeusMessage_TM1._3766_LEVEL, "Coordinator", "getPropagationContext", JeusMessage_TM1._3766, new Object[]{ctx, gtid});
        }

        return ctx;
    }

    /**
     * 자신을 Destroy한다.
     */
    public final void destroy() {
        if (logger.isLoggable(JeusMessage_TM1._3767_LEVEL))
            logger.logp(JeusMessage_TM1._3767_LEVEL, "Coordinator", "destroy", JeusMessage_TM1._3767, gtid);
        if (logger.isLoggable(JeusMessage_TM1._3768_LEVEL))
            logger.logp(JeusMessage_TM1._3768_LEVEL, "Coordinator", "destroy", JeusMessage_TM1._3768);

        // id invalidation
        gtid.invalidate();

        // The subclass cleans up after the id is invalidated and before the timer is cancelled and
        // the lists are dropped.
        innerDestroy();
        transaction = null;

        // for destroying
        activeTimer.cancel();

        if (logger.isLoggable(JeusMessage_TM1._3770_LEVEL))
            logger.logp(JeusMessage_TM1._3770_LEVEL, "Coordinator", "destroy", JeusMessage_TM1._3770);

        // The lists are nulled, so after destroy no method that walks them (registration, prepare,
        // commit, rollback, afterCompletion) may be called.
        if (localResources != null) {
            localResources.clear();
            localResources = null;
        }

        if (localSyncs != null) {
            localSyncs.clear();
            localSyncs = null;
        }

        if (interposedLocalSyncs != null) {
            interposedLocalSyncs.clear();
            interposedLocalSyncs = null;
        }

        if (logger.isLoggable(JeusMessage_TM1._3771_LEVEL))
            logger.logp(JeusMessage_TM1._3771_LEVEL, "Coordinator", "destroy", JeusMessage_TM1._3771);

        if (localPrepared != null) {
            localPrepared.clear();
            localPrepared = null;
        }

        // Elapsed time is measured from construction, e.g. a start of 1000 and a destroy at 2500
        // record 1500 ms.
        JTAStatisticsProvider.decrementActiveCount();
        JTAStatisticsProvider.addExecutionTime(System.currentTimeMillis() - startTime);

        if (logger.isLoggable(JeusMessage_TM1._3772_LEVEL)) {
            logger.logp(JeusMessage_TM1._3772_LEVEL, "Coordinator", "destroy", JeusMessage_TM1._3772, gtid);
        }
    }

    protected abstract void innerDestroy();

    /**
     * Associates the gtid with the calling thread before the subclass flush runs; this method does
     * not dissociate it.
     */
    public final void flush() throws TMException {
        if (logger.isLoggable(JeusMessage_TM1._3773_LEVEL))
            logger.logp(JeusMessage_TM1._3773_LEVEL, "Coordinator", "flush", JeusMessage_TM1._3773, gtid);

        ThreadContexts.associateTransactionID(gtid);
        innerFlush();
    }

    protected abstract void innerFlush() throws TMException;

    /**
     * Calls flush on each JeusSynchronization in registration order. The first failure is wrapped
     * in a TMException and stops the rest.
     */
    public final void flush_subcoordinator() throws TMException {
        if (logger.isLoggable(JeusMessage_TM1._3784_LEVEL)) {
            logger.logp(JeusMessage_TM1._3784_LEVEL, "Coordinator", "flush_subcoordinator", JeusMessage_TM1._3784, gtid);
        }

        int len_localSyncs = localSyncs.size();
        for (int i = 0; i < len_localSyncs; i++) {
            Object sync = null;
            try {
                sync = localSyncs.elementAt(i);
                if (logger.isLoggable(JeusMessage_TM1._3785_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3785_LEVEL, "Coordinator", "flush_subcoordinator", JeusMessage_TM1._3785, new Object[]{sync, gtid});
                }

                if (sync instanceof JeusSynchronization) {
                    ((JeusSynchronization) sync).flush();
                }
            } catch (Throwable ex) {
                throw new TMException(JeusMessage_TM1._3786, new String[]{sync.toString(), gtid.toString()}, ex);
            }
        }

        if (logger.isLoggable(JeusMessage_TM1._3787_LEVEL)) {
            logger.logp(JeusMessage_TM1._3787_LEVEL, "Coordinator", "flush_subcoordinator", JeusMessage_TM1._3787, gtid);
        }
    }

    /**
     * Tells each JeusSynchronization about the timeout; failures are ignored so every one gets the
     * call.
     */
    private void ejbSynchronizationTimeOut() {
        int len_localSyncs = localSyncs.size();
        for (int i = 0; i < len_localSyncs; i++) {
            try {
                Object synchronization = localSyncs.elementAt(i);
                if (synchronization instanceof JeusSynchronization) {
                    ((JeusSynchronization) synchronization).timeOut(8);
                }
            } catch (Throwable ex) {
            }
        }
    }

    public final long getTimeout() {
        return timeout;
    }

    /**
     * Whole seconds, rounded down, clamped to Integer.MAX_VALUE: for example, 30000 ms gives 30
     * and 1999 ms gives 1.
     */
    public final int getTimeoutInSeconds() {
        return (timeout / 1000 < Integer.MAX_VALUE) ? (int) (timeout / 1000) : Integer.MAX_VALUE;
    }

    /**
     * 시작 이후로 지난 시간을 반환한다.
     *
     * @return 시작 이후로 지난 시간을 ms 단위로 반환
     */
    public long getElapseSinceBegin() {
        // startTime is set from the clock in the constructor, so this only fails for a start value
        // of zero or less.
        if (startTime <= 0L) {
            throw new IllegalStateException("transaction is not begun");
        }

        return System.currentTimeMillis() - startTime;
    }

    /**
     * 이 TM에서 설정한 timeout에 대해 남은 시간을 반환한다.
     * timeout이 설정되지 않았으면 TMConfig.activeTO를 기준으로 한다.
     *
     * @return 남은 시간을 ms 단위로 반환, 이미 Timeout인 경우 -1 반환
     */
    public long getRemainingTimeout() {
        // A zero or negative timeout falls back to the config default. For example, with activeTO
        // 60000 and 10000 ms elapsed, the result is 50000; with 70000 ms elapsed, it is -1.
        long timeout = this.timeout;
        if (timeout <= 0L) {
            timeout = TMConfig.activeTO;
        }

        long elspse = System.currentTimeMillis() - startTime;
        // Clamped so that a clock set backwards never makes the remaining time exceed the timeout.
        if (elspse < 0L) {
            elspse = 0;
        }

        if (timeout >= elspse) {
            return timeout - elspse;
        } else {
            return TRANSACTION_ALREADY_TIMEOUT;
        }
    }

    /**
     * Returns if any resource is prepared. Even if one resource's state
     * is prepared, return true;
     *
     * @return if any resource is prepared.
     */
    public final boolean isPreparedCalled() {
        // Reports the protected isPrepareCalled flag, which also decides which branch rollback
        // takes.
        return isPrepareCalled;
    }

    // Xid를 external하게 부여받아야 하는경우 set한다.
    // ThreadContexts에 ImportedXID를 set하는 경우
    public void setExternalXid(Xid xid) {
    }

    /**
     * 하나의 쓰레드가 coordinator를 독점한다.
     */
    public synchronized void coordinatorAssociated() {
        // Uses the coordinator object as the lock, separate from statusSync. A second association
        // fails, naming the thread that holds it, until coordinatorDisassociated is called.
        if (isAlreadyAssociated) {
            if (logger.isLoggable(JeusMessage_TM3._5563_LEVEL)) {
                logger.logp(JeusMessage_TM3._5563_LEVEL, "TMServer", "associateThread", JeusMessage_TM3._5563, new Object[]{Thread.currentThread(), associatedThread});
            }

            throw new RuntimeException("Two or more threads cannot be associated with one coordinator, " + "associated thread : " + associatedThread);
        }

        isAlreadyAssociated = true;
        // coordinator가 어느 쓰레드와 associate되었는지 기억한다.
        associatedThread = Thread.currentThread().getName();
    }

    /**
     * Clears ownership without checking which thread calls it.
     */
    public synchronized void coordinatorDisassociated() {
        isAlreadyAssociated = false;
        associatedThread = null;
    }

    public synchronized boolean isAlreadyAssociated() {
        return isAlreadyAssociated;
    }

    /**
     * Name of the owning thread, or null when not associated.
     */
    public String getAssociatedThread() {
        return associatedThread;
    }

    /**
     * True only after a prepare in which no resource stayed prepared.
     */
    public boolean isPreparedReadOnly() {
        return isPreparedReadOnly;
    }

    /**
     * A wrapper supplies its own Xid directly. Any other resource is looked up by reference among
     * the registered resources. It returns null for a null argument or an unregistered resource.
     */
    public Xid getXidFromXAResource(XAResource xaResource) {
        if (xaResource == null) {
            return null;
        } else if (xaResource instanceof XAResourceWrapper) {
            return ((XAResourceWrapper) xaResource).getXID();
        }

        LocalResource localResource = getLocalResource(xaResource);
        if (localResource == null) {
            return null;
        } else {
            return localResource.getXid();
        }
    }
}
