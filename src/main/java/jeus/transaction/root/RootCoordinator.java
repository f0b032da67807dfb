/*
 * Runs a distributed transaction from the root TM server across sub coordinator resources that
 * other TM servers register here. beforeCompletion, prepare and commit each have a pre step and a
 * post step. The pre step sends a request to each target resource. The post step blocks on a
 * matching response collector, which the callback methods such as prepareResponse and
 * commitResponse feed until all answers arrive or a timeout hits. Prepare records in
 * remotePrepared which servers prepared, and commit and post-prepare rollback reach those servers
 * again by looking their TMInfo up in coordResources. Decisions and outcomes go to the LogManager,
 * and an OTS decision timer runs between setGlobalDecision and the following commit or rollback.
 */
package jeus.transaction.root;

import java.util.Vector;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.Coordinator;
import jeus.transaction.GTID;
import jeus.transaction.JTAStatisticsProvider;
import jeus.transaction.TMConfig;
import jeus.transaction.TMException;
import jeus.transaction.TMInfo;
import jeus.transaction.TMServer;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TxStatus;
import jeus.transaction.collector.BeforeCompletionResponseCollector;
import jeus.transaction.collector.CommitResponseCollector;
import jeus.transaction.collector.FlushResponseCollector;
import jeus.transaction.collector.LocalXACommitResponseCollector;
import jeus.transaction.collector.PrepareResponseCollector;
import jeus.transaction.logging.LogManager;
import jeus.transaction.ots.OtsDecisionWaitingTimer;
import jeus.transaction.ots.impl.CoordinatorImpl;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.transaction.ots.jta.JTAResource;
import jeus.transaction.resources.LocalResource;

import static jeus.util.message.JeusMessage_TM1.*;

import org.omg.CosTransactions.Resource;

/**
 * Root coordinator of a distributed transaction.
 * It drives the registered sub coordinator resources of other TM servers through
 * beforeCompletion, prepare, commit, rollback and flush, and performs the local XA optimization.
 */
public final class RootCoordinator extends Coordinator {

    /**
     * The commit wait limit is copied from TMConfig when the coordinator is built, so later
     * changes to the static setting do not affect this transaction.
     */
    private final long commitTO = TMConfig.commitTO;

    /**
     * The local transaction id taken from the GTID; it is the key sent with every request to sub
     * coordinators and passed to every log call.
     */
    private final long ltid;

    /**
     * Sub coordinator resources in registration order. The pre steps index into it directly, and
     * getCoordinatorResource searches it by TM server. innerDestroy sets it to null, so no phase
     * method may run after destroy.
     */
    private Vector coordResources = new Vector<>(5);

    /**
     * Each collector tracks answers for one kind of request: a pre step sets its total, failed
     * sends lower it, the matching callback method records answers, and the post step waits on it.
     */
    private final BeforeCompletionResponseCollector bCollector = new BeforeCompletionResponseCollector();
    private final PrepareResponseCollector pCollector = new PrepareResponseCollector();
    private final LocalXACommitResponseCollector localXACollector = new LocalXACommitResponseCollector();
    private final CommitResponseCollector cCollector = new CommitResponseCollector();
    private final FlushResponseCollector fCollector = new FlushResponseCollector();

    /**
     * External XID set by other TM(XATerminator)
     */
    private Xid externalXid;
    /**
     * TMInfo list of the remote sub coordinators which have prepared
     */
    private Vector remotePrepared;
    /**
     * Stays -1 until setGlobalDecision stores a value or setDone sets 3; replayCompletion and
     * getGlobalDecision return it unchanged.
     */
    private byte globalDecision = -1;
    private final CoordinatorImpl coorImpl;
    /**
     * Becomes true only after logCommit succeeded in setGlobalDecision; preRollback reads it
     * together with externalXid.
     */
    private boolean doesLogCommit;

    private final LogManager logManager;
    /**
     * Set from outside through setOTSResource; it is passed to logCommit and addIncompletedTX, and
     * a non-null value starts the OTS decision timer in setGlobalDecision.
     */
    private ResourceImpl otsResource;
    /**
     * A new timer is created on every setGlobalDecision call while otsResource is set; preCommit
     * and preRollback cancel it before contacting sub coordinators.
     */
    private OtsDecisionWaitingTimer otsDecisionTimer;

    public RootCoordinator(GTID gtid, LogManager logManager, long TXTimeout) {
        super(gtid, TXTimeout);
        if (logger.isLoggable(_3601_LEVEL))
            logger.logp(_3601_LEVEL, "Coordinator", "<init>", _3601,
                new Object[] {"root", gtid, String.valueOf(TXTimeout)});

        this.ltid = gtid.getLTID();
        // externalXid starts from the GTID and can be replaced later by setExternalXid; all later
        // reads see the current value.
        externalXid = gtid.getExternalXid();
        this.logManager = logManager;
        // The CoordinatorImpl is given this coordinator and is exposed through getOTSCoordinator;
        // innerDestroy destroys it.
        this.coorImpl = new CoordinatorImpl(gtid, TXTimeout, this);
    }

    /**
     * Stores the sub coordinator resource unless the transaction is no longer running
     * and not in beforeCompletion.
     *
     * @param resource sub coordinator resource
     * @return true if successful
     */
    public boolean registerSubCoordinatorResource(CoordinatorResource resource, boolean automaticSynchronization) {
        if (logger.isLoggable(_3607_LEVEL))
            logger.logp(_3607_LEVEL, "Coordinator", "registerResource", _3607, new Object[] {resource, gtid});
        
        // Protect against external events
        synchronized (statusSync) {
            // Registration is refused only when the transaction is past running and
            // beforeCompletion is not in progress, so resources joining while synchronizations run
            // are still accepted. Both the check and the add happen under statusSync, so a status
            // change cannot land between them.
            if (isNotRunningTransaction() && !isInBeforeCompletion) {
                if (logger.isLoggable(_3608_LEVEL))
                    logger.logp(_3608_LEVEL, "Coordinator", "registerResource", _3608,
                        new Object[] {gtid, TxStatus.getState(status)});
                
                return false;
            } else {
                coordResources.add(resource);
            }
        }

        if (logger.isLoggable(_3611_LEVEL))
            logger.logp(_3611_LEVEL, "Coordinator", "registerResource", _3611,
                new Object[] {resource, gtid});
        
        return true;
    }

    /**
     * Sends beforeCompletion to every registered sub coordinator resource.
     */
    @Override
    protected void preBeforeCompletion() {
        if (logger.isLoggable(_3634_LEVEL))
            logger.logp(_3634_LEVEL, "Coordinator", "beforeCompletion", _3634, gtid);
        
        // With no sub coordinators the collector is not touched; postBeforeCompletion makes the
        // same check and returns without waiting.
        int len_remoteResources = coordResources.size();
        if (len_remoteResources == 0) { return; }
        
        // The expected count is set before any request goes out, so answers that arrive while the
        // loop is still sending are counted against it.
        bCollector.setTotalNum(len_remoteResources);

        // FIXME consider if bcast from multiple thread is required or not?
        for (int i = 0; i < len_remoteResources; ++i) {
            CoordinatorResource rsc = (CoordinatorResource) coordResources.elementAt(i);
            
            try {
                if (logger.isLoggable(_3635_LEVEL))
                    logger.logp(_3635_LEVEL, "Coordinator", "beforeCompletion", _3635,
                        new Object[] {rsc, gtid});
                
                // The reply does not come back here; it arrives later through
                // beforeCompletionResponse into bCollector.
                rsc.beforeCompletion(ltid);
                
            } catch (TMException ex) {
                if (logger.isLoggable(_3636_LEVEL))
                    logger.logp(_3636_LEVEL, "Coordinator", "beforeCompletion", _3636,
                        new Object[] {rsc, gtid}, ex);
                // A failed send is taken off the expected count so the wait covers only requests
                // that were sent. The transaction is marked rollback only, but the loop still
                // reaches the remaining resources.
                bCollector.reduceTotal(1);
                setRollbackOnly();	
            }
        }
    }

    /**
     * Waits until receives all the BeforeCompletionResponse from all distributed Resources.
     */
    @Override
    protected void postBeforeCompletion() {
        int len_remoteResources = coordResources.size();
        if (len_remoteResources == 0) { return; }
        
        try {
            if (logger.isLoggable(_3641_LEVEL))
                logger.logp(_3641_LEVEL, "Coordinator", "beforeCompletion", _3641,
                    new Object[] {String.valueOf(prepareTO), gtid});

            // A true result marks the transaction rollback only. A TMException from the wait is
            // counted as a prepare timeout and also leads to rollback only.
            boolean rollback = bCollector.waiting(prepareTO);
            if (rollback) {
                if (logger.isLoggable(_3642_LEVEL))
                    logger.logp(_3642_LEVEL, "Coordinator", "beforeCompletion", _3642, gtid);
                
                setRollbackOnly();
            }
            
        } catch (TMException ex) {
            if (logger.isLoggable(_3643_LEVEL))
                logger.logp(_3643_LEVEL, "Coordinator", "beforeCompletion", _3643, gtid, ex);
            
            JTAStatisticsProvider.incrementPrepareTimeOutCount();
            handleCommonTimeOut();
            setRollbackOnly();
        }
    }

    /**
     * Prepare phase of 2-Phase-Commit
     *
     * @return true if any resource fails prepare
     */
    @Override
    protected boolean prePrepare() {
        if (logger.isLoggable(_3646_LEVEL))
            logger.logp(_3646_LEVEL, "Coordinator", "prepare", _3646, gtid);
        
        boolean rollback = false;
        
        int len_remoteResources = coordResources.size();
        // Unlike preBeforeCompletion, the total is set before the empty check, so the collector is
        // reset to zero even when no sub coordinator joined.
        pCollector.setTotalNum(len_remoteResources);
        if (len_remoteResources == 0) { return rollback; }

        for (int i = 0; i < len_remoteResources; ++i) {
            CoordinatorResource rsc = (CoordinatorResource) coordResources.elementAt(i);

            try {
                if (logger.isLoggable(_3647_LEVEL))
                    logger.logp(_3647_LEVEL, "Coordinator", "prepare", _3647,
                        new Object[] {rsc, gtid});
                
                rsc.prepare(ltid);

            } catch (TMException ex) {
                if (logger.isLoggable(_3648_LEVEL))
                    logger.logp(_3648_LEVEL, "Coordinator", "prepare", _3648,
                        new Object[] {rsc, gtid}, ex);
                
                pCollector.reduceTotal(1);
                // Sending continues to the remaining resources after a failure; postPrepare
                // combines this flag with the collected answers.
                rollback = true; // even if one fails to prepare, then rollback
            }
        }
        
        return rollback;
    }
    
    /**
     * Postprocess prepare phase of 2-Phase-Commit
     * 
     * @param rollback possibility of rollback
     * @return true rollback if couldn't finish prepare phase
     */
    @Override
    protected boolean postPrepare(boolean rollback) {
        try {
            if (logger.isLoggable(_3656_LEVEL))
                logger.logp(_3656_LEVEL, "Coordinator", "prepare", _3656,
                    new Object[] {String.valueOf(prepareTO), gtid});

            int len_remoteResources = coordResources.size();
            
            if (len_remoteResources != 0) {
                try {
                    // A false result from the wait counts as a sub coordinator that did not
                    // prepare. It is ORed with the flag passed in, so either a send failure or a
                    // missing prepare forces rollback.
                    boolean isSubCoordinatorNotPrepared = !pCollector.waiting(prepareTO);
                    rollback = isSubCoordinatorNotPrepared || rollback;
                    
                    if (isSubCoordinatorNotPrepared) {
                        if (logger.isLoggable(_3657_LEVEL))
                            logger.logp(_3657_LEVEL, "Coordinator", "prepare", _3657, gtid);
                    }
                    
                } catch (TMException ex) {
                    if (logger.isLoggable(_3658_LEVEL))
                        logger.logp(_3658_LEVEL, "Coordinator", "prepare", _3658, gtid, ex);
                    
                    JTAStatisticsProvider.incrementPrepareTimeOutCount();
                    handleCommonTimeOut();
                    rollback = true; // because of prepare timeOut
                }
                
                // The prepared list is read even after a timeout, because once isPrepareCalled is
                // set, preRollback targets exactly this list.
                remotePrepared = pCollector.getPreparedList(ltid);
            }
            else {
                // An empty list instead of null lets preCommit, postCommit, preRollback and
                // isNoResource call size() without a null check.
                remotePrepared = new Vector();
            }
            
            // remotePrepared may have been created even in the timeout case
            if (rollback) { return rollback; }

            return handleLocalResourceOptimization();
        } finally {
            // Set in finally, so it holds even when this method throws; preRollback then addresses
            // remotePrepared instead of every joined resource.
            isPrepareCalled = true;
        }
    }

    /**
     * Do the local resource optimization.
     *  
     * @return if failed return rollback as true
     */
    private boolean handleLocalResourceOptimization() {
        boolean rollback = false;
        
        if (logger.isLoggable(_3659_LEVEL))
            logger.logp(_3659_LEVEL, "Coordinator", "prepare", _3659, gtid);
        
        // One-phase candidates come from two places: TM servers listed by the prepare collector,
        // and this coordinator's own localXAResource.
        Vector localXArscs = pCollector.getLocalXAList();
        if (localXArscs.size() > 0 || localXAResource != null) {
            // At most one candidate can be committed in one phase after the others prepared. For
            // example, one listed server plus a non-null localXAResource gives 1 and 1, and two
            // listed servers give size 2; both cases roll back.
            if (localXArscs.size() > 1 || (localXArscs.size() == 1 && localXAResource != null)) {
                if (logger.isLoggable(_3660_LEVEL))
                    logger.logp(_3660_LEVEL, "Coordinator", "prepare", _3660,
                        new Object[] {gtid, (localXAResource != null)? new Integer(1): new Integer(0), new Integer(localXArscs.size())});
                rollback = true;
            }
            else if (externalXid != null) {
                if (logger.isLoggable(_3793_LEVEL))
                    logger.logp(_3793_LEVEL, "Coordinator", "prepare", _3793, gtid);
                rollback = true;
            }
            else {
                // Exactly one candidate remains here. Size 1 with localXAResource null commits on
                // that remote server; size 0 with localXAResource set commits in this server.
                if (localXArscs.size() == 1) {
                    CoordinatorResource crsc = null;
                    if (logger.isLoggable(_3661_LEVEL))
                        logger.logp(_3661_LEVEL, "Coordinator", "prepare", _3661, gtid);
                    try {
                        // If that server is missing from coordResources, the lookup throws and the
                        // catch below handles it as a prepare timeout.
                        crsc = getCoordinatorResource((TMInfo)localXArscs.elementAt(0));
                        if (logger.isLoggable(_3662_LEVEL))
                            logger.logp(_3662_LEVEL, "Coordinator", "prepare", _3662,
                                new Object[] {crsc, gtid});
                        
                        // The outcome arrives asynchronously through commitLocalXAResourceResponse
                        // into localXACollector, which the next line waits on.
                        crsc.commitLocalXAResource(ltid);
                        
                        // commit/rollback information has been delivered by the
                        // crsc so doesn't need to do another commit even if an
                        // error occurs
                        if (localXACollector.waiting(prepareTO) != 0) {
                            if (logger.isLoggable(_3663_LEVEL))
                                logger.logp(_3663_LEVEL, "Coordinator", "prepare", _3663,
                                    new Object[] {crsc, gtid});
                            
                            rollback = true;
                        }
                    } catch (Throwable t) {
                        if (logger.isLoggable(_3664_LEVEL))
                            logger.logp(_3664_LEVEL, "Coordinator", "prepare", _3664,
                                new Object[] {crsc, gtid}, t);
                        
                        JTAStatisticsProvider.incrementPrepareTimeOutCount();
                        handleCommonTimeOut();
                        rollback = true; // because of prepare timeOut
                    } finally {
                        if (logger.isLoggable(_3665_LEVEL))
                            logger.logp(_3665_LEVEL, "Coordinator", "prepare", _3665,
                                new Object[] {gtid, TxStatus.getState((rollback? (byte) 1: (byte) 0)), crsc});
                    }
                }
                else {
                    if (logger.isLoggable(_3666_LEVEL))
                        logger.logp(_3666_LEVEL, "Coordinator", "prepare", _3666, gtid);
                    try {
                        if (logger.isLoggable(_3667_LEVEL))
                            logger.logp(_3667_LEVEL, "Coordinator", "prepare", _3667,
                                new Object[] {localXAResource, gtid});
                        
                        // Any return other than XA_OK, and any throwable caught below, makes the
                        // result rollback.
                        if (localXAResource.onePhaseCommit() != XAResource.XA_OK) {
                            // the to-be-committed localXAResource may be rolledback
                            // by the DB so doesn't need to do another explicity
                            // rollback even if an error occurs
                            if (logger.isLoggable(_3668_LEVEL))
                                logger.logp(_3668_LEVEL, "Coordinator", "prepare", _3668,
                                    new Object[] {localXAResource, gtid});
                            
                            rollback = true;
                        }
                    } catch (Throwable ex) {
                        if (logger.isLoggable(_3669_LEVEL))
                            logger.logp(_3669_LEVEL, "Coordinator", "prepare", _3669,
                                new Object[] {localXAResource, gtid}, ex);
                        rollback = true;
                    } finally {
                        if (logger.isLoggable(_3670_LEVEL))
                            logger.logp(_3670_LEVEL, "Coordinator", "prepare", _3670,
                                new Object[] {localXAResource, gtid, TxStatus.getState((rollback? (byte) 1: (byte) 0))});
                        
                        // Cleared in finally whatever the outcome, so a later call to this method
                        // takes the remote branch or does nothing.
                        localXAResource = null; // release memory
                    }
                }
            }
        }
        
        return rollback;
    }

    /**
     * PreCommit phase of 2-Phase-Commit
     *
     * @param response commit response of distributed transactions
     */
    @Override
    protected byte preCommit(byte response) throws TMException {
        if (logger.isLoggable(_3697_LEVEL))
            logger.logp(_3697_LEVEL, "Coordinator", "commit", _3697, gtid);

        // Cancel the OTSDecisionWaitingTimer before TX branch lock conflict with the event thread.
        if (otsDecisionTimer != null) {
            otsDecisionTimer.cancelOtsDecisionWaitingTimer();
        }

        // remotePrepared is filled by postPrepare, so prepare must have run first. With no
        // prepared remote servers, the incoming response is returned unchanged.
        int len_remotePrepared = remotePrepared.size();
        if (len_remotePrepared == 0) { return response; }

        cCollector.setTotalNum(len_remotePrepared);
        
        for (int i = 0; i < len_remotePrepared; ++i) {
            // This lookup sits outside the try, so a prepared server missing from coordResources
            // ends preCommit with a TMException instead of setting response 4.
            CoordinatorResource rsc = getCoordinatorResource((TMInfo)remotePrepared.elementAt(i));

            try {
                if (logger.isLoggable(_3698_LEVEL))
                    logger.logp(_3698_LEVEL, "Coordinator", "commit", _3698,
                        new Object[] {rsc, gtid});
                
                rsc.commit(ltid);

            } catch (TMException ex) {
                if (logger.isLoggable(_3699_LEVEL))
                    logger.logp(_3699_LEVEL, "Coordinator", "commit", _3699,
                        new Object[] {rsc, gtid}, ex);

                // A failed send sets response 4 and lowers the collector's expected count; the
                // loop continues with the remaining servers.
                response = 4;
                cCollector.reduceTotal(1); // TODO response to subcoordinator already error
            }

        }

        return response;
    }
    
    /**
     * Post-commit phase of 2-Phase-Commit
     * 
     * @param response commit response of distributed transactions
     * @return commit response of distributed transaction
     */
    @Override
    protected byte postCommit(byte response) {
        int len_remotePrepared = remotePrepared.size();

        if (len_remotePrepared > 0) {
            if (logger.isLoggable(_3704_LEVEL))
                logger.logp(_3704_LEVEL, "Coordinator", "commit", _3704,
                    new Object[] {String.valueOf(commitTO), gtid});
            
            try {
                // Waits up to commitTO. A false result only matters when response is 3: for
                // example, 3 with false becomes 4, while 4 stays 4 whatever the result.
                boolean result = cCollector.waiting(commitTO);
                
                if (3 == response && result == false) {
                    if (logger.isLoggable(_3705_LEVEL))
                        logger.logp(_3705_LEVEL, "Coordinator", "commit", _3705, gtid);
                    
                    response = 4;
                }
                
            } catch (TMException ex) {
                if (logger.isLoggable(_3706_LEVEL))
                    logger.logp(_3706_LEVEL, "Coordinator", "commit", _3706, gtid, ex);
                
                // A wait that throws is counted both as a commit timeout and as a general timeout.
                JTAStatisticsProvider.incrementCommitTimeOutCount();
                JTAStatisticsProvider.incrementTimeOutCount();
                response = 4;
            }
        }

        if (logger.isLoggable(_3707_LEVEL))
            logger.logp(_3707_LEVEL, "Coordinator", "commit", _3707, gtid);
        
        // Any response other than 4 writes a done record and sets globalDecision to 3. Response 4
        // instead records the transaction as incomplete, with the TMInfo time (0 when there is no
        // TMInfo), the current time, the external Xid and the OTS resource.
        if (4 != response) {
            if (logger.isLoggable(_3708_LEVEL))
                logger.logp(_3708_LEVEL, "Coordinator", "commit", _3708, gtid);
            
            setDone();
        }
        else {
            if (logger.isLoggable(_3709_LEVEL))
                logger.logp(_3709_LEVEL, "Coordinator", "commit", _3709, gtid);
            try {
                logManager.addIncompletedTX(ltid,
                        (TMServer.getTMInfo() != null ? TMServer.getTMInfo().getTime() : 0), System.currentTimeMillis(), externalXid, otsResource);
            } catch (Throwable ex) {
                if (logger.isLoggable(_3756_LEVEL))
                    logger.logp(_3756_LEVEL, "Coordinator", "setGlobalDecision", _3756, ex);
            }
        }
        
        return response;
    }
    
    /**
     * A failure in logDone is only logged; globalDecision becomes 3 even when logDone throws.
     */
    private void setDone() {
        try {
            if (logger.isLoggable(_3754_LEVEL))
                logger.logp(_3754_LEVEL, "Coordinator", "setGlobalDecision", _3754, gtid);
            logManager.logDone(ltid);
        } catch (Throwable ex) {
            if (logger.isLoggable(_3756_LEVEL))
                logger.logp(_3756_LEVEL, "Coordinator", "setGlobalDecision", _3756, ex);
        }
        
        globalDecision = 3;
    }

    /**
     * Rollback phase
     *
     * @return response of rollback
     */
    @Override
    protected byte preRollback() throws TMException {
        // Cancel the OTSDecisionWaitingTimer before TX branch lock conflict with the event thread.
        if (otsDecisionTimer != null) {
            otsDecisionTimer.cancelOtsDecisionWaitingTimer();
        }

        // Starts at 1 and becomes 4 if any rollback send fails.
        byte response = 1;
        
        // reset if rollbackd after it's commited with the multi-level situation
        if (externalXid != null && doesLogCommit) {
            // Writes a done record and sets globalDecision to 3 before the rollback requests go
            // out; this method does not change globalDecision again.
            setDone();
        }

        if (logger.isLoggable(_3716_LEVEL))
            logger.logp(_3716_LEVEL, "Coordinator", "rollback", _3716,
                new Object[] {(isPrepareCalled? "requiring" : "all"), gtid});

        // Before prepare every joined resource is told to roll back; after prepare, only the
        // prepared ones. For example, with 3 joined, 2 prepared and isPrepareCalled true, 2
        // requests go out.
        int len_remotePrepared = isPrepareCalled? remotePrepared.size() : coordResources.size();

        for (int i = 0; i < len_remotePrepared; ++i) {
            CoordinatorResource rsc;

            if (isPrepareCalled) {
                // The lookup is outside the try, so a missing server ends preRollback with a
                // TMException and the remaining servers are not contacted.
                rsc = getCoordinatorResource((TMInfo) remotePrepared.elementAt(i));
            } else {
                rsc = (CoordinatorResource) coordResources.elementAt(i);
            }

            if (logger.isLoggable(_3717_LEVEL))
                logger.logp(_3717_LEVEL, "Coordinator", "rollback", _3717,
                    new Object[] {rsc, gtid});

            try {
                rsc.rollback(ltid);
                
            } catch (TMException ex) {
                if (logger.isLoggable(_3718_LEVEL))
                    logger.logp(_3718_LEVEL, "Coordinator", "rollback", _3718,
                        new Object[] {rsc, gtid}, ex);

                response = 4; // TODO response to subcoordinator already error
            }
        }
        
        return response;
    }

    /**
     * Get the other Coordinator Resource according to the TMInfo.
     *
     * @param tmInfo TMInfo to use getting coordinator resource
     * @return CoordinatorResource
     * @throws TMException there does not exist coordinator resource
     */
    private CoordinatorResource getCoordinatorResource(TMInfo tmInfo) throws TMException {
        // A linear search that compares each resource's getTMServer() to tmInfo with equals; the
        // first match is returned.
        for (int i = 0; i < coordResources.size(); ++i) {
            CoordinatorResource coordinatorResource = (CoordinatorResource)coordResources.get(i); 
            if (coordinatorResource.getTMServer().equals(tmInfo)) { 
                return coordinatorResource;
            }
        }
        
        throw new TMException("the coordinator resource does not exist : " + tmInfo);
    }
    
    @Override
    protected void innerDestroy() {
        // Remove the coordinator from TMThread
        ThreadContexts.removeCoordinator(ltid);
        TMServer.disconnectContext();
        
        // Once these are null, methods that read coordResources or remotePrepared must not run on
        // this coordinator.
        coordResources = null;
        remotePrepared = null;
        coorImpl.destroy();
    }

    @Override
    protected void innerFlush() throws TMException {
        if (logger.isLoggable(_3774_LEVEL))
            logger.logp(_3774_LEVEL, "Coordinator", "flush", _3774, gtid);

        int len_remoteResources = coordResources.size();
        if (len_remoteResources == 0) { return; }

        fCollector.setTotalNum(len_remoteResources);
        
        int i = 0;
        // i advances only after a successful flush, and the first failure is rethrown. Later
        // resources then get no flush request, and the collector keeps the total set above.
        while(i < len_remoteResources) {
            CoordinatorResource rsc = (CoordinatorResource) coordResources.elementAt(i);
            
            if (logger.isLoggable(_3775_LEVEL))
                logger.logp(_3775_LEVEL, "Coordinator", "flush", _3775,
                    new Object[] {rsc, gtid});
            
            try {
                rsc.flush(ltid);
                ++i;
            } catch (TMException ex) {
                if (logger.isLoggable(_3776_LEVEL))
                    logger.logp(_3776_LEVEL, "Coordinator", "flush", _3776,
                        new Object[] {rsc, gtid}, ex);
                // TX might be completed so can't continue
                throw ex; 
            }
        }
        
        // Called only after every sub coordinator flush request was sent, and before waiting for
        // their answers.
        flush_subcoordinator();
        
        boolean result = false;
        
        try {
            if (logger.isLoggable(_3777_LEVEL))
                logger.logp(_3777_LEVEL, "Coordinator", "flush", _3777,
                    new Object[] {String.valueOf(prepareTO), gtid});
            
            // A true result is turned into TMException _3779, and a wait failure is wrapped as
            // _3778, so flush reports any problem only by throwing.
            result = fCollector.waiting(prepareTO);
        } catch (TMException ex) {
            throw new TMException(_3778, gtid.toString(), ex);
        }
        
        if (result) {
            throw new TMException(_3779, gtid.toString());
        }
    }

    @Override
    protected boolean isNoResource() {
        // Reports no resource only when no remote server prepared and the inherited check also
        // finds none; remotePrepared must already be set by postPrepare.
        return (remotePrepared.size() == 0 && super.isNoResource());
    }

    @Override
    protected byte setReadOnlyStatus() {
        return 2;
    }

    @Override
    protected byte setCommitStatus() {
        if (logger.isLoggable(_3674_LEVEL))
            logger.logp(_3674_LEVEL, "Coordinator", "prepare", _3674, new Object[]{ "root", gtid });
        
        // Returns 0, the same decision value for which setGlobalDecision writes a commit record.
        return 0;
    }

    public void prepareResponse(TMInfo subCoord, byte response) {
        if (logger.isLoggable(_3679_LEVEL))
            logger.logp(_3679_LEVEL, "Coordinator", "prepareResponse", _3679,
                new Object[] {subCoord, TxStatus.getState(response)});
        
        // The sender's TMInfo is stored with its answer; postPrepare later reads the prepared list
        // and the local XA list from this collector.
        pCollector.received(subCoord, response);
    }

    /**
     * Set external Xid.
     */
    @Override
    public void setExternalXid(Xid xid) {
        if (logger.isLoggable(_3790_LEVEL))
            logger.logp(_3790_LEVEL, "Coordinator", "setExternalXid", _3790, 
                new Object[] {gtid, xid});
        // The current value is used by the one-phase check, logCommit and addIncompletedTX; any
        // non-null value disables the local one-phase path.
        externalXid = xid;
    }

	public byte replayCompletion()
	{
		if(logger.isLoggable(_3695_LEVEL))
			logger.logp(_3695_LEVEL, "Coordinator", "replayCompletion", _3695,
		        new Object[] {gtid, TxStatus.getState(globalDecision)});
		
		// Returns -1 when no decision has been stored yet.
		return globalDecision;
	}

    public void commitResponse(boolean result) {
        if (logger.isLoggable(_3713_LEVEL))
            logger.logp(_3713_LEVEL, "Coordinator", "commitResponse", _3713,
                new Object[] {((result)? "done" : "fail"), gtid});
        
        // Feeds the collector that postCommit waits on for up to commitTO.
        cCollector.received(result);
    }

    public void beforeCompletionResponse(byte result) {
        if (logger.isLoggable(_3714_LEVEL))
            logger.logp(_3714_LEVEL, "Coordinator", "beforeCompletionResponse", _3714,
                new Object[] {TxStatus.getState(result), gtid});
        
        // Feeds the collector that postBeforeCompletion waits on.
        bCollector.received(result);
    }

    /**
     * Callback Method to receive the response of the commitLocalXAResource.
     * When the response arrives, the thread waiting in the local XA
     * optimization can be unblocked.
     * 
     * @param b true if the local XA resource was committed
     */
    public void commitLocalXAResourceResponse(boolean b) {
        if (logger.isLoggable(_3746_LEVEL))
            logger.logp(_3746_LEVEL, "Coordinator", "commitLocalXAResourceResponse", _3746,
                new Object[] {((b)? "commit" : "rollback"), gtid});
        
        // Unblocks the wait in handleLocalResourceOptimization; the value it leaves decides
        // whether that path rolls back.
        localXACollector.received(b);
    }

    public int getNumResources() {
        // Remote resources exist, so report at least two resources.
        if (coordResources.size() != 0) {
            if (logger.isLoggable(_3747_LEVEL))
                logger.logp(_3747_LEVEL, "Coordinator", "getNumResources", _3747, gtid);
            // Any remote participant gives 2 no matter how many local resources exist; for
            // example, 1 remote and 0 local resources still return 2.
            return 2;
        }

        // sum the local resources
        int size = localResources.size();
        
        if (logger.isLoggable(_3748_LEVEL))
            logger.logp(_3748_LEVEL, "Coordinator", "getNumResources", _3748,
                new Object[] {String.valueOf(size), gtid});
        
        return size;
    }

    public long getLTID() {
        if (logger.isLoggable(_3762_LEVEL))
            logger.logp(_3762_LEVEL, "Coordinator", "getLTID", _3762,
                new Object[] {String.valueOf(ltid), gtid});
        
        return ltid;
    }

    public void flushResponse(byte response) {
        if (logger.isLoggable(_3788_LEVEL))
            logger.logp(_3788_LEVEL, "Coordinator", "flushResponse", _3788,
                TxStatus.getState(response));
        
        // Feeds the collector that innerFlush waits on for up to prepareTO.
        fCollector.received(response);
    }
    
    public Xid getExternalXid() {
        if (logger.isLoggable(_3791_LEVEL))
            logger.logp(_3791_LEVEL, "Coordinator", "getExternalXid", _3791, externalXid);
        
        return externalXid;
    }

    public org.omg.CosTransactions.Coordinator getOTSCoordinator() {
        // Returns the CORBA coordinator object held by coorImpl.
        return coorImpl.object();
    }

    /**
     * Return the Global Decision.
     * 
     * @return byte
     */
    public byte getGlobalDecision() {
        if (logger.isLoggable(_3757_LEVEL))
            logger.logp(_3757_LEVEL, "Coordinator", "getGlobalDecision", _3757,
                new Object[] {gtid, TxStatus.getState(globalDecision)});
        
        return globalDecision;
    }

    /**
     * Records the global decision. A commit decision is written to the log.
     * 
     * @param decision global decision
     */
    @Override
    public void setGlobalDecision(byte decision) throws TMException {
        if (logger.isLoggable(_3749_LEVEL))
            logger.logp(_3749_LEVEL, "Coordinator", "setGlobalDecision", _3749,
                new Object[] {"global ", gtid, TxStatus.getState(decision)});
        
        // The decision is stored before logging, so it stays set even when logCommit fails.
        // doesLogCommit is set only after a successful write, and the failure is rethrown as
        // TMException _3752.
        globalDecision = decision;
        
        if (decision == 0) {
            try {
                if (logger.isLoggable(_3750_LEVEL))
                    logger.logp(_3750_LEVEL, "Coordinator", "setGlobalDecision", _3750, gtid);
                logManager.logCommit(ltid, externalXid, otsResource);
                doesLogCommit = true;
            } catch(Throwable ex) {
                throw new TMException(_3752, ex);
            }
        }

        // The timer starts after any decision, not just commit, whenever an OTS resource is set;
        // preCommit and preRollback cancel it.
        if (otsResource != null) {
            otsDecisionTimer = new OtsDecisionWaitingTimer();
            otsDecisionTimer.startOtsDecisionWaitingTimer(otsResource);
        }
    }
    
    public void setOTSResource(ResourceImpl rsc) {
        otsResource = rsc;
    }
    
    public ResourceImpl getOTSResource() {
        return otsResource;
    }
    
    public final void registerResource(Resource rs) {
        // Wraps the CORBA resource in a JTAResource inside a LocalResource with a fresh XID from
        // createXID, then passes it to the registerResource overload that takes a LocalResource.
        registerResource(new LocalResource(new JTAResource(rs), createXID(), false));
    }
}
