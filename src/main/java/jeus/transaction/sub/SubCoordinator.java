/*
 * Keeps a two-flag registration state with the root: registering while a request is in flight, and
 * registered once the root's REGISTER_RESPONSE carries 0. checkRegistration sends the request and
 * waits on this object's monitor until handle delivers the answer or TMConfig.regTO runs out;
 * without registration the transaction is marked rollback-only. handle then maps each request of
 * the root's two-phase commit onto the inherited Coordinator steps and sends the matching response
 * over the link. A prepared transaction stays in TMServer's incomplete list until COMMIT or
 * ROLLBACK removes it.
 */
package jeus.transaction.sub;

import java.io.IOException;

import javax.transaction.Status;

import jeus.transaction.Coordinator;
import jeus.transaction.GTID;
import jeus.transaction.TMConfig;
import jeus.transaction.TMException;
import jeus.transaction.TMServer;
import jeus.transaction.ThreadContexts;
import jeus.transaction.comm.TMLink;

/**
 * The part of a distributed transaction in a manager that does not own it: it coordinates the
 * resources used here and takes part, as one resource, in the root's two-phase commit, once it
 * registered with the root.
 */
public final class SubCoordinator extends Coordinator {
    private final RootCoordinatorDelegate root;
    private boolean registered;
    /**
     * Both flags are read and written only under this object's monitor. registering blocks a
     * second request while one is pending.
     */
    private boolean registering;

    public SubCoordinator(RootCoordinatorDelegate root, GTID gtid, long timeout) {
        super(gtid, timeout);
        this.root = root;
    }

    public RootCoordinatorDelegate getRoot() {
        return root;
    }

    public void registerToRootCoordinator() {
        // Checking and setting the flags under the lock means concurrent enlistments send only one
        // REGISTER. The send itself runs outside the lock, so handle can take the monitor to
        // deliver the answer.
        synchronized (this) {
            if (registered || registering)
                return;
            registering = true;
        }
        try {
            root.register(gtid);
        } catch (TMException e) {
            // A failed send clears registering so a later call can retry; the transaction is still
            // marked rollback-only.
            synchronized (this) {
                registering = false;
            }
            setRollbackOnly();
        }
    }

    public synchronized boolean isRegCheckRequired() {
        return !registered;
    }

    /** Registers with the root if not yet done and waits (TMConfig.regTO at most) for its answer. */
    public void checkRegistration() {
        registerToRootCoordinator();
        // The deadline is fixed once, so wakeups without an answer do not stretch the total wait.
        // For example, with regTO 5000 and a wakeup at 2000 ms, the next wait is 3000 ms.
        long end = System.currentTimeMillis() + TMConfig.regTO;
        synchronized (this) {
            // The loop ends once the answer has arrived or no request is pending, for example
            // after a failed send cleared registering.
            while (!registered && registering) {
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                    break;
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // A timeout, an interrupt or a refusal all leave registered false and lead here.
            if (!registered)
                setRollbackOnly();
        }
    }

    /**
     * A subordinate that gets its first resource or synchronization registers with the root and
     * waits for its answer, so the root's two-phase commit includes it.
     */
    protected void beforeRegisterResource() {
        checkRegistration();
    }

    /** A request of the root (or the answer to the registration). */
    public void handle(TMLink link, byte type, byte value) throws IOException {
        switch (type) {
            case TMLink.REGISTER_RESPONSE:
                synchronized (this) {
                    registering = false;
                    // Any nonzero value is a refusal. notifyAll wakes every thread waiting in
                    // checkRegistration.
                    registered = value == 0;
                    notifyAll();
                }
                return;
            case TMLink.BEFORE_COMPLETION:
                disableActiveTO();
                beforeCompletion();
                // Replies 1 if the transaction is rollback-only once the synchronizations have
                // run, else 0.
                link.send(TMLink.BEFORE_COMPLETION_RESPONSE, gtid, isRollbackOnly() ? (byte) 1 : 0);
                return;
            case TMLink.PREPARE: {
                byte vote = prepare();
                // The vote is sent before acting on it. Votes 1 (rolled back) and 2 (read-only)
                // finish the transaction here. Any other vote (0, or 5 with a local resource)
                // keeps it in TMServer's incomplete list until COMMIT or ROLLBACK.
                link.send(TMLink.PREPARE_RESPONSE, gtid, vote);
                if (vote == 1) {
                    rollback();
                    destroy();
                } else if (vote == 2) {
                    afterCompletion(Status.STATUS_COMMITTED);
                    destroy();
                } else {
                    TMServer.addIncompleteSubTx(this);
                }
                return;
            }
            case TMLink.COMMIT: {
                byte response = commit();
                // Only response 4 (not completed) is reported as 1; every other response is sent
                // as 0.
                link.send(TMLink.COMMIT_RESPONSE, gtid, response == 4 ? (byte) 1 : 0);
                TMServer.removeIncompleteSubTx(this);
                destroy();
                return;
            }
            case TMLink.ROLLBACK:
                // The rollback runs only if disableActiveTO returns true or prepare was called;
                // otherwise nothing is done and no response is sent.
                if (disableActiveTO() || isPreparedCalled()) {
                    rollback();
                    TMServer.removeIncompleteSubTx(this);
                    destroy();
                }
                return;
            case TMLink.FLUSH:
                try {
                    flush_subcoordinator();
                    link.send(TMLink.FLUSH_RESPONSE, gtid, (byte) 0);
                } catch (TMException e) {
                    // A failure is answered with value 1 rather than thrown, so the root gets a
                    // FLUSH_RESPONSE either way.
                    link.send(TMLink.FLUSH_RESPONSE, gtid, (byte) 1);
                }
                return;
            case TMLink.COMMIT_LOCALXA: {
                // With no local resource the answer is a failure; success needs onePhaseCommit to
                // return 0 (committed).
                boolean ok = localXAResource != null && localXAResource.onePhaseCommit() == 0;
                link.send(TMLink.COMMIT_LOCALXA_RESPONSE, gtid, ok ? (byte) 0 : 1);
                return;
            }
            // Unknown types are ignored and get no response.
            default:
        }
    }

    /** Asks the root again for the decision on this prepared transaction. */
    public void replayCompletion() throws TMException {
        root.replayCompletion(gtid);
    }

    protected boolean isNoResource() {
        // A local resource alone is enough for the transaction to count as having resources.
        return super.isNoResource() && localXAResource == null;
    }

    protected byte setCommitStatus() {
        // 5 marks a local resource that still waits for its one-phase commit (COMMIT_LOCALXA); 0
        // is a plain prepared vote.
        return localXAResource != null ? (byte) 5 : 0;
    }

    protected byte setReadOnlyStatus() {
        return 2;
    }

    protected boolean postPrepare(boolean rollback) {
        // Records that prepare ran and passes the rollback decision through unchanged.
        isPrepareCalled = true;
        return rollback;
    }

    protected byte postCommit(byte response) {
        return response;
    }

    protected byte preRollback() {
        return 1;
    }

    protected void innerDestroy() {
        // Drops the thread-context entry for this gtid and disconnects the current context.
        ThreadContexts.removeCoordinator(gtid);
        TMServer.disconnectContext();
    }

    protected void innerFlush() throws TMException {
        flush_subcoordinator();
    }
}
