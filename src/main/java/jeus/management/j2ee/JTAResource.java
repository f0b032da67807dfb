/*
 * Management view of the server's transaction manager: it keeps a JTAStatsImpl for statistics,
 * lists open and in-doubt transactions, and runs recovery over the known XA resources. recover,
 * commit, rollback and forget serve a remote manager's branches: recover reports the log's
 * incomplete external xids plus live prepared root coordinators that carry an external xid, and
 * commit or rollback first looks for such a live coordinator and only then records a decision in
 * TMServer. Every TMException is turned into an XAException of XAER_RMERR.
 */
package jeus.management.j2ee;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.transaction.Status;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.management.j2ee.statistics.JTAStatsImpl;
import jeus.management.j2ee.statistics.StatisticImpl;
import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.transaction.Coordinator;
import jeus.transaction.TMException;
import jeus.transaction.TMServer;
import jeus.transaction.Terminator;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TxStatus;
import jeus.transaction.XidImpl;
import jeus.transaction.logging.IncompletedTx;
import jeus.transaction.root.RootCoordinator;

/**
 * The transaction manager of a server. Besides its statistics it completes, for a remote
 * transaction manager, the branches that manager imported into this server and left in doubt.
 */
public class JTAResource extends J2EEResource implements JTAResourceMBean {
    /**
     * The j2eeType value in this MBean's name.
     */
    public static final String J2EE_TYPE = "JTAResource";

    /** the names of the javax.transaction.Status values */
    private static final String[] STATUS = {"ACTIVE", "MARKED_ROLLBACK", "PREPARED", "COMMITTED", "ROLLEDBACK", "UNKNOWN",
            "NO_TRANSACTION", "PREPARING", "COMMITTING", "ROLLING_BACK"};

    /**
     * Filled through setStatistic and returned as is by getstats.
     */
    private final JTAStatsImpl stats = new JTAStatsImpl();

    public static JTAResource createMBean(String name, ObjectName parent) throws InstanceAlreadyExistsException {
        // parentKeyMap comes from J2EEResourceMBean: the JeusManager and J2EEServer keys.
        return (JTAResource) new JTAResource(parent).createMBean(name, J2EE_TYPE, parent, parentKeyMap, null);
    }

    private JTAResource(ObjectName parent) {
        super(parent);
    }

    public void setStatistic(StatisticImpl statistic) {
        stats.setStatistic(statistic);
    }

    public Stats getstats() {
        return stats;
    }

    public String[] getTransactionList() {
        // The local coordinators followed by the sub coordinators, in one list.
        Vector coordinators = ThreadContexts.getLocalCoordinatorList();
        coordinators.addAll(ThreadContexts.getSubCoordinatorList());
        String[] list = new String[coordinators.size()];
        for (int i = 0; i < list.length; i++) {
            Coordinator c = (Coordinator) coordinators.get(i);
            int status = c.getStatus();
            // The status indexes STATUS in the order of the javax.transaction.Status constants, so
            // 2 gives "PREPARED"; an out-of-range value is printed as its number, e.g.
            // "<coordinator> PREPARED 35ms".
            list[i] = c + " " + (status >= 0 && status < STATUS.length ? STATUS[status] : String.valueOf(status)) + " "
                    + c.getElapseSinceBegin() + "ms";
        }
        return list;
    }

    /** the transactions left in doubt (in the log, not yet completed), one line each */
    public String[] getIncompleteTransactionList() {
        IncompletedTx[] txs = TMServer.getAllincompletedTx();
        String[] list = new String[txs.length];
        for (int i = 0; i < list.length; i++) {
            // Each line is the global id followed by the state name of the logged decision.
            list[i] = txs[i].getGTID() + " " + TxStatus.getState(txs[i].getDecision());
        }
        return list;
    }

    public boolean resync() {
        // Keyed by the ReferenceInfo itself, so a reference present, as an equal object, in both
        // arrays is handed to recovery only once.
        Map list = new HashMap();
        // the data sources registered in this run, and those the log named at the start
        ReferenceInfo[][] refs = {TMServer.getRecoveredXAResourceInfo(), TMServer.getCurrentXAResourceInfo()};
        for (int j = 0; j < refs.length; j++) {
            for (int i = 0; i < refs[j].length; i++) {
                list.put(refs[j][i], refs[j][i]);
            }
        }
        return TMServer.doRecovery(list);
    }

    /**
     * Every branch in doubt at the start of a scan (in the log, or prepared and still held);
     * nothing more on the later calls of it.
     */
    public Xid[] recover(int flag) throws XAException {
        // Only a call carrying TMSTARTRSCAN gets the branches; a call with TMNOFLAGS or TMENDRSCAN
        // alone gets an empty array, which ends a caller's scan loop after its first batch.
        if ((flag & XAResource.TMSTARTRSCAN) == 0) {
            return new Xid[0];
        }
        // Copied into a Vector so the live branches can be appended to the logged ones.
        Vector xids = new Vector(Arrays.asList(TMServer.getIncompleteExternalXids()));
        Vector coordinators = heldCoordinators();
        for (int i = 0; i < coordinators.size(); i++) {
            Coordinator c = (Coordinator) coordinators.get(i);
            // A live branch counts only when it is a root coordinator, prepared, and carrying an
            // external xid.
            if (c instanceof RootCoordinator && c.getStatus() == Status.STATUS_PREPARED && ((RootCoordinator) c).getExternalXid() != null) {
                xids.add(new XidImpl(((RootCoordinator) c).getExternalXid()));
            }
        }
        return (Xid[]) xids.toArray(new Xid[xids.size()]);
    }

    public void commit(Xid xid) throws XAException {
        complete(xid, true);
    }

    public void rollback(Xid xid) throws XAException {
        complete(xid, false);
    }

    public void forget(Xid xid) throws XAException {
        try {
            TMServer.forgetIncompleteTx(xid);
        } catch (TMException e) {
            throw failure(e);
        }
    }

    private static void complete(Xid xid, boolean commit) throws XAException {
        Vector coordinators = heldCoordinators();
        for (int i = 0; i < coordinators.size(); i++) {
            Coordinator c = (Coordinator) coordinators.get(i);
            // The caller's xid is wrapped in XidImpl so that it can be compared with the
            // coordinator's external xid.
            if (c instanceof RootCoordinator && c.getStatus() == Status.STATUS_PREPARED && new XidImpl(xid).equals(((RootCoordinator) c).getExternalXid())) {
                if (commit) {
                    Terminator.commitForXA((RootCoordinator) c);
                } else {
                    Terminator.rollback(c);
                }
                // Returning here keeps the logged-decision path below from also running for a
                // branch completed live.
                return;
            }
        }
        try {
            // No live prepared branch matched, so the decision is recorded for the transaction
            // left in the log.
            TMServer.setGlobalDecisionForUncompletedExternalTransaction(xid, commit);
        } catch (TMException e) {
            throw failure(e);
        }
    }

    /** the transaction manager's root coordinators; none while it is down */
    private static Vector heldCoordinators() {
        // While the transaction manager is not initialized, an empty Vector makes recover and
        // complete rely on the log alone.
        return TMServer.isInitialized() ? ThreadContexts.getLocalCoordinatorList() : new Vector();
    }

    private static XAException failure(TMException cause) {
        // XAER_RMERR, with the TMException kept as the cause.
        XAException e = new XAException(XAException.XAER_RMERR);
        e.initCause(cause);
        return e;
    }
}
