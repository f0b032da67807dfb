/*
 * Acts as an XAResource that an outside transaction manager drives, tying each Xid it is given to
 * a JEUS RemoteGTID created through TMClient and relaying prepare, commit and rollback over a
 * TMLink before blocking on that GTID's collector for a one-byte reply. State lives in three
 * static maps shared by all instances and keyed by the string XidToString.getGtidStringFromXid
 * builds from the Xid. start must come first on the remote path: without a mapping prepare answers
 * XA_RDONLY and commit or rollback fail with XAER_NOTA. Branches reported by recover are finished
 * through their JTAResourceMBean instead, and each commit and rollback path drops the mapping and
 * invalidates any GTID.
 */
package jeus.transaction.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import javax.management.MBeanServerConnection;
import javax.transaction.HeuristicMixedException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.JTAResourceMBean;
import jeus.transaction.TMConfig;
import jeus.transaction.TMException;
import jeus.transaction.XidImpl;
import jeus.transaction.comm.TMLink;
import jeus.transaction.util.XidToString;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.Utility;

public final class InterposedTransactionManager implements XAResource {
    private static final transient JeusLogger logger = JeusLogger
            .getLogger("jeus.transaction");
    /**
     * Key to RemoteGTID, filled by start and emptied by end with TMFAIL, prepare cleanup, commit
     * and rollback.
     */
    private static final ConcurrentHashMap XID_MAPPER;
    /**
     * Key to the JTAResourceMBean that listed the Xid in the last recover; a hit here sends
     * commit, rollback and forget to that MBean instead of the link.
     */
    private static final ConcurrentHashMap XID_TABLE;
    /**
     * Keys whose prepare returned XA_OK; cleared by commit and rollback, and while present forget
     * is refused.
     */
    private static final ConcurrentHashMap PREPARED_XIDS;
    /**
     * Kept in milliseconds and handed to TMClient.create by start, so a change only affects
     * transactions started afterwards.
     */
    private long timeout = TMConfig.activeTO;
    private Hashtable env = null;
    
    static {
        // TMClient must be initialised before any instance is used; a TMException here is rethrown
        // unchecked, so loading the class fails.
        try {
            TMClient.init(null);
        }
        catch (TMException e) {
            throw new RuntimeException(e);
        }
        XID_MAPPER = new ConcurrentHashMap();
        XID_TABLE = new ConcurrentHashMap();
        PREPARED_XIDS = new ConcurrentHashMap();
    }

    /**
     * A null env becomes an empty Hashtable, so recover always passes a non-null table to
     * MEJBUtility.
     */
    public InterposedTransactionManager(Hashtable env) {
        this.env = env;
        if (this.env == null)
            this.env = new Hashtable();
    }

    public final int getTransactionTimeout() throws XAException {
        // Integer division truncates, e.g. 90500 ms gives 90 seconds.
        long seconds = timeout / 1000L;
        // Clamps to Integer.MAX_VALUE so the int cast cannot wrap to a negative value.
        if (seconds > 2147483647L)
            seconds = 2147483647L;
        return (int) seconds;
    }

    public final boolean setTransactionTimeout(int seconds) {
        // Negative values are rejected and leave the old timeout in place; zero is accepted and
        // stored as 0 ms.
        if (seconds < 0)
            return false;
        // Multiplying by a long literal avoids int overflow, e.g. 3000000 seconds becomes
        // 3000000000 ms rather than a wrapped int.
        timeout = seconds * 1000L;
        return true;
    }

    public final boolean isSameRM(XAResource xaResource) throws XAException {
        // Any instance of this class counts as the same resource manager, whatever its env.
        return xaResource instanceof InterposedTransactionManager;
    }

    public final Xid[] recover(int flag) throws XAException {
        JTAResourceMBean mbeans[];
        try {
            // the node's and its containers' MBean servers; an IOException while looking up the JTA
            // resources surfaces as XAER_RMERR (-3).
            MBeanServerConnection mbsc = MEJBUtility.getMEJBUtility(env);
            mbeans = JMXUtility.getProxy(mbsc, JMXUtility.queryJTAResources(mbsc),
                    JTAResourceMBean.class, false);
        } catch (IOException e) {
            e.printStackTrace();
            throw new XAException(XAException.XAER_RMERR);
        }
        ArrayList recoverXids = new ArrayList();
        // Clearing and refilling happen under one lock so two recover calls cannot interleave;
        // other methods use the map without this lock.
        synchronized (XID_TABLE) {
            // Entries from an earlier recover are discarded, so only MBeans that list an Xid now
            // keep their routing.
            XID_TABLE.clear();
            for (int j = 0; j < mbeans.length; j++) {
                JTAResourceMBean mbean = mbeans[j];
                Xid xids[] = mbean.recover(flag);
                for (int i = 0; i < xids.length; i++) {
                    // If two MBeans return the same key, the later one wins, yet both Xids are
                    // still added to the result.
                    XID_TABLE.put(XidToString.getGtidStringFromXid(xids[i]),
                            mbean);
                    recoverXids.add(xids[i]);
                }
            }

        }
        // With no MBeans or no in-doubt Xids an empty array is returned.
        return (Xid[]) recoverXids.toArray(new Xid[recoverXids.size()]);
    }

    public final int prepare(Xid xid) throws XAException {
        String xidString = XidToString.getGtidStringFromXid(xid);
        RemoteGTID rgtid;
        byte response;
        try {
            rgtid = (RemoteGTID) XID_MAPPER.get(xidString);
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, (new StringBuilder("prepare called for the xid : "))
                        .append(xid).append(", jeus gtid : ").append(rgtid)
                        .toString());
            // A repeated prepare after XA_OK is answered read-only without contacting the remote
            // side again.
            if (PREPARED_XIDS.containsKey(xidString))
                return XA_RDONLY;
            // No mapping means start never ran for this key, so there is nothing to vote on.
            if (rgtid == null)
                return XA_RDONLY;
            // Throws XAER_NOTA when the GTID was already invalidated, which the outer catch turns
            // into cleanup.
            checkGTID(rgtid, xid, false);
            // An unspecified GTID means no JEUS resource joined, so the branch is dropped and
            // reported read-only.
            if (rgtid.isUnspecified()) {
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder("start was called but no JEUS resource has been used for this xid : "))
                            .append(xid).toString());
                XID_MAPPER.remove(xidString);
                rgtid.invalidate();
                XID_TABLE.remove(xidString);
                return XA_RDONLY;
            }
            try {
                TMLink link = TMClient.linkManager.getLink(rgtid.getTMInfo());
                // The GTID is registered only for the wait and unregistered in the finally block
                // whatever the outcome.
                TMClient.responseCollector.put(rgtid, rgtid);
                link.remoteXAPrepare(rgtid.getLTID());
                // Blocks up to TMConfig.commitTO for the reply byte from the remote prepare.
                response = rgtid.collector.waiting(TMConfig.commitTO);
            } catch (TMException ex) {
                ex.printStackTrace();
                // Link failures are reported as a rollback by timeout, which the outer catch also
                // cleans up.
                throw new XAException(XAException.XA_RBTIMEOUT);
            } finally {
                TMClient.responseCollector.remove(rgtid);
            }
            switch (response) {
            case XA_OK:
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder("return XA_OK for this xid : "))
                            .append(xid).toString());
                // Recording the Xid here makes a second prepare answer XA_RDONLY.
                PREPARED_XIDS.put(xidString, xid);
                return XA_OK;

            case XA_RDONLY:
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder("return XA_RONLY for this xid : "))
                            .append(xid).toString());
                XID_MAPPER.remove(xidString);
                rgtid.invalidate();
                XID_TABLE.remove(xidString);
                return XA_RDONLY;

            default:
                // Any other reply byte is passed through unchanged as the XAException error code.
                throw new XAException(response);
            }
        } catch (XAException ex) {
            rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
            rgtid.invalidate();
            XID_TABLE.remove(xidString);
            throw ex;
        } catch (Throwable t) {
            rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
            rgtid.invalidate();
            XID_TABLE.remove(xidString);
            t.printStackTrace();
            throw new XAException(XAException.XAER_RMERR);
        }
    }

    public final void forget(Xid xid) throws XAException {
        String xidString = XidToString.getGtidStringFromXid(xid);
        Xid preparedXid = (Xid) PREPARED_XIDS.get(xidString);
        // A prepared, still undecided branch may not be forgotten, so XAER_PROTO is thrown.
        if (preparedXid != null)
            throw new XAException(XAException.XAER_PROTO);
        JTAResourceMBean mbean = (JTAResourceMBean) XID_TABLE
                .get(xidString);
        // Without a recovered MBean for the key forget does nothing.
        if (mbean != null)
            try {
                mbean.forget(new XidImpl(xid));
            } catch (XAException e) {
                throw e;
            }
    }

    public final void rollback(Xid xid) throws XAException {
        String xidString = XidToString.getGtidStringFromXid(xid);
        JTAResourceMBean mbean = (JTAResourceMBean) XID_TABLE
                .get(xidString);
        // Recovered branches are rolled back by the MBean that reported them, and the finally
        // block clears all three maps even if it throws.
        if (mbean != null) {
            try {
                mbean.rollback(new XidImpl(xid));
            } catch (XAException e) {
                throw e;
            } finally {
                RemoteGTID rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
                if (rgtid != null)
                    rgtid.invalidate();
                XID_TABLE.remove(xidString);
                PREPARED_XIDS.remove(xidString);
            }
        } else {
            // Not recovered: the mapping is removed before the remote rollback, so a retry of this
            // call meets XAER_NOTA.
            RemoteGTID rgtid = null;
            try {
                rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder(
                            "rollback called for the xid : ")).append(xid)
                            .append(", jeus gtid : ").append(rgtid).toString());
                // XAExceptions from here propagate as they are; only unchecked exceptions are
                // turned into XAER_RMERR.
                rollback(rgtid, xid);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                throw new XAException(XAException.XAER_RMERR);
            } finally {
                if (rgtid != null)
                    rgtid.invalidate();
                PREPARED_XIDS.remove(xidString);
            }
        }
    }

    /**
     * Sends the remote rollback for a started GTID and maps the reply to an XAException.
     */
    private void rollback(RemoteGTID rgtid, Xid xid) throws XAException {
        // Passing true invalidates the GTID before the remote call, so it cannot be reused even if
        // the call fails.
        checkGTID(rgtid, xid, true);
        if (rgtid.isUnspecified()) {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, (new StringBuilder("start was called but no JEUS resource has been used for this xid : "))
                        .append(xid).toString());
            return;
        }
        try {
        	TMLink link = TMClient.linkManager.getLink(rgtid.getTMInfo());
            TMClient.responseCollector.put(rgtid, rgtid);
            // The rollback goes out as remoteXACommit with false as its second argument.
            link.remoteXACommit(rgtid.getLTID(), false);
            byte response = rgtid.collector.waiting(TMConfig.commitTO);
            switch (response) {
            // Only reply 4 is reported, as XA_HEURMIX; every other reply is taken as success.
            case 4:
                throw new XAException(XAException.XA_HEURMIX);
            }
        } catch (XAException ex) {
            throw ex;
        } catch (TMException ex) {
            ex.printStackTrace();
            throw new XAException(XAException.XA_RBTIMEOUT);
        } catch (Throwable t) {
            t.printStackTrace();
            throw new XAException(XAException.XAER_RMERR);
        } finally {
            TMClient.responseCollector.remove(rgtid);
        }
    }

    public final void end(Xid xid, int flags) throws XAException {
        String xidString = XidToString.getGtidStringFromXid(xid);
        try {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, (new StringBuilder(
                        "end called for the xid : ")).append(xid)
                        .append(", and flag ").append(flags).append(", rgtid : ")
                        .append(XID_MAPPER.get(xidString)).toString());
            // Only TMFAIL acts; TMSUCCESS, TMSUSPEND and other flags leave the mapping in place
            // for prepare and commit.
            if (flags == XAResource.TMFAIL) {
                RemoteGTID rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
                if (rgtid != null)
                    if (!rgtid.isUnspecified()) {
                        if (logger.isLoggable(Level.FINE))
                            logger.log(Level.FINE, (new StringBuilder("end called with TMFail for the xid : ")).append(xid)
                                    .append(", rollback JEUS transaction")
                                    .toString());
                        rollback(rgtid, xid);
                    } else {
                        if (logger.isLoggable(Level.FINE))
                            logger.log(Level.FINE, (new StringBuilder("end called with TMFail for the xid : ")).append(xid)
                                    .append(", invalidate JEUS gtid").toString());
                        rgtid.invalidate();
                    }
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            throw new XAException(XAException.XAER_RMERR);
        }
    }

    public final void start(Xid xid, int flag) throws XAException {
        try {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, (new StringBuilder(
                        "start called for the xid : ")).append(xid)
                        .append(", and flag ").append(flag).append(", gtid : ")
                        .append(Utility.getDump(xid.getGlobalTransactionId()))
                        .append(", bq : ")
                        .append(Utility.getDump(xid.getBranchQualifier()))
                        .append(", format ID : ").append(xid.getFormatId())
                        .toString());
            String xidString = XidToString.getGtidStringFromXid(xid);
            // A second start for the same key, as with TMJOIN or TMRESUME, keeps the existing GTID
            // and only logs; the flag itself is never inspected.
            if (!XID_MAPPER.containsKey(xidString)) {
                // Creates the JEUS transaction with this instance's timeout in milliseconds.
                TMClient.create(xid, timeout);
                // The new RemoteGTID is read back from TMClient.contexts right after create.
                RemoteGTID gtid = (RemoteGTID) TMClient.contexts
                        .get();
                XID_MAPPER.put(xidString, gtid);
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder("Jeus GTID for the xid : ")).append(xid)
                            .append(" is ").append(gtid).toString());
            } else if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, (new StringBuilder("the xid is already started, just return : "))
                        .append(xid).toString());
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            throw new XAException(XAException.XAER_RMERR);
        } catch (NotSupportedException e) {
            e.printStackTrace();
            throw new XAException(XAException.XAER_RMERR);
        }
    }

    public final void commit(Xid xid, boolean onePhaseCommit) throws XAException {
        String xidString = XidToString.getGtidStringFromXid(xid);
        JTAResourceMBean mbean = (JTAResourceMBean) XID_TABLE
                .get(xidString);
        // Recovered branches commit through their MBean whatever onePhaseCommit says, and the
        // finally block clears all three maps.
        if (mbean != null) {
            try {
                mbean.commit(new XidImpl(xid));
            } catch (XAException e) {
                throw e;
            } finally {
                RemoteGTID rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
                if (rgtid != null)
                    rgtid.invalidate();
                XID_TABLE.remove(xidString);
                PREPARED_XIDS.remove(xidString);
            }
        } else {
            RemoteGTID rgtid = null;
            try {
                rgtid = (RemoteGTID) XID_MAPPER.remove(xidString);
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder(
                            "commit called for xid ")).append(xid).append(
                            " with onePhaseCommit ").append(onePhaseCommit)
                            .append(", jeus gtid : ").append(rgtid).toString());
                // A missing or invalidated GTID ends here with XAER_NOTA; the finally block still
                // clears PREPARED_XIDS.
                checkGTID(rgtid, xid, false);
                if (!rgtid.isUnspecified()) {
                    // Two-phase path: the remote commit is sent with true and its reply byte
                    // decides the outcome.
                    if (!onePhaseCommit) {
                        byte response;
                        try {
                        	TMLink link = TMClient.linkManager
                                    .getLink(rgtid.getTMInfo());
                            TMClient.responseCollector.put(rgtid, rgtid);
                            link.remoteXACommit(rgtid.getLTID(), true);
                            response = rgtid.collector
                                    .waiting(TMConfig.commitTO);
                        } catch (TMException ex) {
                            ex.printStackTrace();
                            throw new XAException(XAException.XA_RBTIMEOUT);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            throw new XAException(XAException.XAER_RMERR);
                        } finally {
                            TMClient.responseCollector.remove(rgtid);
                        }
                        // Reply 0 and any unlisted reply are success; 1 becomes XA_HEURRB and 4
                        // XA_HEURMIX.
                        switch (response) {
                        case 0:
                        default:
                            break;

                        case 1:
                            throw new XAException(XAException.XA_HEURRB);

                        case 4:
                            throw new XAException(XAException.XA_HEURMIX);
                        }
                    } else
                        try {
                            // One-phase path: commits through TMClient, and the catch blocks map
                            // rollback to XA_RBROLLBACK, heuristic mixed to XA_HEURMIX and system
                            // errors to XAER_RMERR.
                            TMClient.commit();
                        } catch (RollbackException e) {
                            e.printStackTrace();
                            throw new XAException(XAException.XA_RBROLLBACK);
                        } catch (HeuristicMixedException e) {
                            e.printStackTrace();
                            throw new XAException(XAException.XA_HEURMIX);
                        } catch (SystemException e) {
                            e.printStackTrace();
                            throw new XAException(XAException.XAER_RMERR);
                        }
                } else if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, (new StringBuilder("start was called but no JEUS resource has been used for this xid : ")).append(xid)
                            .toString());
            } finally {
                // Runs on success and on every failure, so the GTID cannot be committed twice.
                if (rgtid != null)
                    rgtid.invalidate();
                PREPARED_XIDS.remove(xidString);
            }
        }
    }

    /**
     * Throws XAER_NOTA for a null or already invalid GTID; with invalidateGTID set, a valid GTID
     * is marked invalid before returning.
     */
    private void checkGTID(RemoteGTID rgtid, Xid xid, boolean invalidateGTID) throws XAException {
        if (rgtid == null || rgtid.isInvalid()) {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, (new StringBuilder("start is not called for this xid : ")).append(xid)
                        .toString());
            throw new XAException(XAException.XAER_NOTA);
        }
        if (invalidateGTID)
            rgtid.invalidate();
    }

}
