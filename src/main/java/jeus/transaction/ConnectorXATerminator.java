package jeus.transaction;

import java.util.Map;

import javax.resource.spi.XATerminator;
import javax.transaction.Status;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.root.RootCoordinator;
import jeus.transaction.util.XidHashTable;
import jeus.util.logging.JeusLogger;

import static jeus.util.message.JeusMessage_TM1.*;

/**
 * A class <code>ConnectorXATerminator</code> is the implementation
 * of a XATerminator that synchronize multiple RA in a system.
 * It is a central mediator of connection that how to provide connection
 * with application server in a resource manager withing no website client.
 *
 */
public final class ConnectorXATerminator implements XATerminator {
  private final static transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

  private Map activeXids;

  private final Map preparedXids;

  /**
   * Read once, when the eagerly created singleton is built. Later changes to TMConfig.activeTO are
   * not seen here.
   */
  private final long timeout = TMConfig.activeTO;

  private static final ConnectorXATerminator singleton = new ConnectorXATerminator();

  public static ConnectorXATerminator getXATerminatorImpl() {
    return singleton;
  }

  private ConnectorXATerminator() {
    this(11);
  }

  private ConnectorXATerminator(int capacity) {
    if(logger.isLoggable(_3401_LEVEL))
      logger.logp(_3401_LEVEL, "ConnectorXATerminator", "<init>", _3401);
    activeXids = new XidHashTable(capacity);
    preparedXids = new XidHashTable(capacity);
  }

  public final void clear(){
    if(logger.isLoggable(_3402_LEVEL))
      logger.logp(_3402_LEVEL, "ConnectorXATerminator", "clear", _3402);
    activeXids.clear();
    // After this call activeXids is null, so any later call on the singleton that reads it throws
    // NullPointerException. preparedXids is left as it is.
    activeXids = null;
  }

  /**
   * Lookup and insert run under the instance lock, so two begin calls for one xid cannot both
   * create a transaction. A known xid that is still in use gets XAER_DUPID. An idle one is
   * rejoined on this thread and marked in use again.
   */
  private synchronized void setTransactionState(Xid xid, long timeOut) throws XAException {
    TransactionState state = (TransactionState) activeXids.get(xid);
    if (state != null) {
      if(logger.isLoggable(_3403_LEVEL))
        logger.logp(_3403_LEVEL, "ConnectorXATerminator", "setTransactionState", _3403, xid);
System.out.println("----try to join existing transaction");
      if (state.inUse) {
        if(logger.isLoggable(_3404_LEVEL))
          logger.logp(_3404_LEVEL, "ConnectorXATerminator", "setTransactionState", _3404, xid);
        throw new XAException(XAException.XAER_DUPID);
      }
      if(logger.isLoggable(_3405_LEVEL))
        logger.logp(_3405_LEVEL, "ConnectorXATerminator", "setTransactionState", _3405, xid);
      state.inUse = true;
      // Rejoining ties the calling thread to the existing transaction's GTID. end() later clears
      // that association.
      TMServer.associateThread(((TransactionImpl) state.tx).getGTID());
    } else {
      if(logger.isLoggable(_3406_LEVEL))
        logger.logp(_3406_LEVEL, "ConnectorXATerminator", "setTransactionState", _3406);
System.out.println("----try to make new transaction");
      try {
        javax.transaction.Transaction tx = TMServer.create(xid, timeOut).getTransaction();
        // A new TransactionState starts with inUse set, so the xid counts as busy until end() is
        // called.
        state = new TransactionState(tx);
        activeXids.put(xid, state);
      } catch (Exception nse) {
        if(logger.isLoggable(_3407_LEVEL))
          logger.logp(_3407_LEVEL, "ConnectorXATerminator", "setTransactionState", _3407, nse);
        // Every failure to create the transaction is reported as XAER_DUPID, whatever its cause.
        throw new XAException(XAException.XAER_DUPID);
      }
    }
  }

  /**
   * This is called by application server to notify the Transaction Manager when transaction begin.
	 * This method should not be used when external(IIOP Transaction) and internal(Application Transaction) transaction control
	 * are mixed in one thread.
   * @param xid Xid for the transaction to begin
   * @param timeOut timeout value for the transaction to be begun
   */
  public final void begin(Xid xid, long timeOut) throws XAException {
  System.out.println("--new Transaction begin : "+ xid);
    // A timeout of -1 means the configured active timeout is used instead.
    if (timeOut == -1) timeOut = timeout;
    if(logger.isLoggable(_3408_LEVEL))
      logger.logp(_3408_LEVEL, "ConnectorXATerminator", "begin", _3408, new Object[]{xid, String.valueOf(timeout)});
    setTransactionState(xid, timeOut);
  }

  /**
   * This is called  by application server to notify the Transaction Manager when one XAResource operates for transaction for a while.
	 * This method should not be used when external(IIOP Transaction) and internal(Application Transaction) transaction control
	 * are mixed in one thread.
   * @param xid Xid of transaction that is not yet finished
   */
  public final void end(Xid xid) {
  System.out.println("--end Transaction : "+xid);
    if(logger.isLoggable(_3409_LEVEL))
      logger.logp(_3409_LEVEL, "ConnectorXATerminator", "end", _3409, xid);

    try {
      // Even for an xid that is not registered, the finally block still dissociates the thread.
      TransactionState state = (TransactionState) activeXids.get(xid);
      if (state == null)
        return;
      state.inUse = false;

    } finally {
      ThreadContexts.dissociateTransactionID();
    }
  }

  /**
   * This is called to prepare one transaction to commit in the Transaction Manager.
   * @param xid Xid of the transaction that will be prepared to commit
   * @return XA_OK : prepared, XA_RDONLY : read-only, already completed; a failure throws XAException
   */
  public final int prepare(Xid xid) throws XAException {
    if(logger.isLoggable(_3410_LEVEL))
      logger.logp(_3410_LEVEL, "ConnectorXATerminator", "prepare", _3410, xid);
    /* Is the xid active? */
    if (activeXids.get(xid) == null) {
      if(logger.isLoggable(_3411_LEVEL))
        logger.logp(_3411_LEVEL, "ConnectorXATerminator", "prepare", _3411, xid);
      throw new XAException(XAException.XAER_NOTA);
    }

    // Preparing a second time returns XA_OK without touching the coordinator again.
    if(preparedXids.containsKey(xid)) {
      if(logger.isLoggable(_3412_LEVEL))
        logger.logp(_3412_LEVEL, "ConnectorXATerminator", "prepare", _3412, xid);
      return XAResource.XA_OK;
    }

    TransactionState state = (TransactionState) activeXids.get(xid);
    TransactionImpl tx = (TransactionImpl) state.tx;

    RootCoordinator coord = (RootCoordinator) tx.getCoordinator();
    if (coord == null) {
      if(logger.isLoggable(_3413_LEVEL))
        logger.logp(_3413_LEVEL, "ConnectorXATerminator", "prepare", _3413, xid);
      // activeTimeoutOccurred never returns normally. It drops the xid from both maps, clears the
      // thread's transaction ID and throws XAER_NOTA.
      return activeTimeoutOccurred(xid);
    }

    if(logger.isLoggable(_3414_LEVEL))
      logger.logp(_3414_LEVEL, "ConnectorXATerminator", "prepare", _3414, new Object[]{coord.getGTID(), xid});

    try {
      // A false result means the active timeout has already fired for this transaction, so it is
      // dropped instead of prepared.
      if (!coord.disableActiveTO()) {
        // ACTIVETO OCCURED IN RA ...
        // TODO need roll back for associated transaction
        coord.setGlobalDecision((byte) 1);
        if(logger.isLoggable(_3415_LEVEL))
          logger.logp(_3415_LEVEL, "ConnectorXATerminator", "prepare", _3415, xid);
        return activeTimeoutOccurred(xid);
      }
      coord.beforeCompletion();
      // A rollback-only transaction is rolled back, destroyed and removed from the active map
      // before XA_RBROLLBACK is raised.
      if (coord.isRollbackOnly()) {
        if(logger.isLoggable(_3416_LEVEL))
          logger.logp(_3416_LEVEL, "ConnectorXATerminator", "prepare", _3416, new Object[]{coord.getGTID(), xid});
        coord.setGlobalDecision((byte) 1);
        coord.rollback();
        coord.destroy();
        activeXids.remove(xid);
        throw new XAException(XAException.XA_RBROLLBACK);
      } else if (coord.getNumResources() == 0) {
        if(logger.isLoggable(_3417_LEVEL))
          logger.logp(_3417_LEVEL, "ConnectorXATerminator", "prepare", _3417, new Object[]{coord.getGTID(), xid});
        coord.afterCompletion(Status.STATUS_COMMITTED);
        coord.destroy();
        activeXids.remove(xid);
        return XAResource.XA_RDONLY;
      } else {
        int result = coord.prepare();

        if(logger.isLoggable(_3418_LEVEL))
          logger.logp(_3418_LEVEL, "ConnectorXATerminator", "prepare", _3418, new Object[]{coord.getGTID(), xid, TxStatus.getState(result)});

        // In this branch the coordinator's prepare result ends the transaction here, so it is
        // treated like the no-resource case.
        if (result == 2) {
          if(logger.isLoggable(_3419_LEVEL))
            logger.logp(_3419_LEVEL, "ConnectorXATerminator", "prepare", _3419, new Object[]{coord.getGTID(), xid});
          coord.setGlobalDecision((byte) 2);
          coord.afterCompletion(Status.STATUS_COMMITTED);
          coord.destroy();
          activeXids.remove(xid);
          return XAResource.XA_RDONLY;
        } else if (result == 1) {
          // The coordinator voted rollback (a failed prepare is reported as this vote too).
          coord.rollback();
          coord.destroy();
          activeXids.remove(xid);
          throw new XAException(XAException.XA_RBROLLBACK);
        } else {
          coord.setGlobalDecision((byte) 0);
          // The xid is stored as both key and value so that recover() can return the map's values
          // as an Xid array.
          preparedXids.put(xid, xid);
          return XAResource.XA_OK;
        }
      }
    } catch (XAException xe) {
      throw xe;
    } catch (Throwable t) {
      if(logger.isLoggable(_3420_LEVEL))
        logger.logp(_3420_LEVEL, "ConnectorXATerminator", "prepare", _3420, xid, t);
      try {
        coord.setGlobalDecision((byte) 1);
        coord.rollback();
        coord.destroy();
      } catch (Throwable ignored) {
      }
      activeXids.remove(xid);
      throw new XAException(XAException.XA_RBROLLBACK);
    }
  }

  // when RA time out happages, TM will call both prepare and rollback later with same xid !!!!
  private int activeTimeoutOccurred(Xid xid) throws XAException {
    activeXids.remove(xid);
    preparedXids.remove(xid);
    ThreadContexts.dissociateTransactionID();
    throw new XAException(XAException.XAER_NOTA);
  }

  private int heuristicDecisionOccurred(Xid xid) throws XAException {
    activeXids.remove(xid);
    preparedXids.remove(xid);
    ThreadContexts.dissociateTransactionID();
    throw new XAException(XAException.XA_HEURRB);
  }

  /**
   * This is called by the Application Server to commit one transaction.
   * @param xid Xid of the transaction to commit
   * @param isOnePhaseCommit whether the transaction is one-phase committed or not
   */
  public final void commit(Xid xid, boolean isOnePhaseCommit) throws XAException {
  System.out.println("--commit Transaction : "+xid);
    if(logger.isLoggable(_3421_LEVEL))
      logger.logp(_3421_LEVEL, "ConnectorXATerminator", "commit", _3421, new Object[]{(isOnePhaseCommit ? "one phase " : ""), xid});

    // A null entry means this xid has no local transaction. The commit decision is passed to
    // TMServer for the uncompleted external transaction.
    TransactionState state = (TransactionState) activeXids.get(xid);
    // this xid does not by this AS
    if (state == null) {
      if(logger.isLoggable(_3422_LEVEL))
        logger.logp(_3422_LEVEL, "ConnectorXATerminator", "commit", _3422, xid);
      if(logger.isLoggable(_3423_LEVEL))
        logger.logp(_3423_LEVEL, "ConnectorXATerminator", "commit", _3423, xid);
      try {
        TMServer.setGlobalDecisionForUncompletedExternalTransaction(xid, true);
      } catch (TMException e) {
        throw new XAException(XAException.XAER_RMERR);
      }
    } else {

      // One-phase commit first runs prepare(). XA_RDONLY means the transaction was already
      // completed and removed, so there is nothing left to commit.
      if (isOnePhaseCommit) {
        int ret = prepare(xid);
        if (ret == XAResource.XA_RDONLY) return;
      }

      // A two-phase commit needs a prepare() that earlier returned XA_OK. Without one the call is
      // a protocol error.
      if(!preparedXids.containsKey(xid)) {
        if(logger.isLoggable(_3424_LEVEL))
          logger.logp(_3424_LEVEL, "ConnectorXATerminator", "commit", _3424, xid);
        throw new XAException(XAException.XAER_PROTO);
      }

      TransactionImpl tx = (TransactionImpl) state.tx;
      Coordinator coord = tx.getCoordinator();
      if (coord == null) {
        if(logger.isLoggable(_3425_LEVEL))
          logger.logp(_3425_LEVEL, "ConnectorXATerminator", "commit", _3425, xid);
        // heuristicDecisionOccurred always throws XA_HEURRB, so this return is never reached.
        heuristicDecisionOccurred(xid);
        return;
      }

      if(logger.isLoggable(_3426_LEVEL))
        logger.logp(_3426_LEVEL, "ConnectorXATerminator", "commit", _3426, new Object[]{coord.getGTID(), xid});

      try {
        coord.commit();
        coord.destroy();
      } catch (Throwable t) {
        if(logger.isLoggable(_3427_LEVEL))
          logger.logp(_3427_LEVEL, "ConnectorXATerminator", "commit", _3427, xid, t);
        ThreadContexts.dissociateTransactionID();
        throw new XAException(XAException.XA_HEURMIX);
      } finally {System.out.println("6");
        // Both entries are removed whether the commit succeeded or failed, so a failed xid cannot
        // be committed again.
        preparedXids.remove(xid);
        activeXids.remove(xid);
      }
    }
  }

  /**
   * This is called by the Application Server to roll back one transaction.
   * @param xid Xid of the transaction to roll back
   */
  public final void rollback(Xid xid) throws XAException {
  System.out.println("--rollback Transaction : "+xid);
    if(logger.isLoggable(_3428_LEVEL))
      logger.logp(_3428_LEVEL, "ConnectorXATerminator", "rollback", _3428, xid);

    TransactionState state = (TransactionState) activeXids.get(xid);
    if (state != null) {
      TransactionImpl tx = (TransactionImpl) state.tx;
      // The prepared flag is taken before any cleanup, because the finally block below needs it.
      boolean prepared = preparedXids.containsKey(xid);
      Coordinator coord = tx.getCoordinator();
      if (coord == null) {
        if(logger.isLoggable(_3431_LEVEL))
          logger.logp(_3431_LEVEL, "ConnectorXATerminator", "rollback", _3431, xid);
        heuristicDecisionOccurred(xid);
        return;
      }

      try {
        // For a prepared xid the active timeout was already disabled in prepare, so the coordinator
        // is rolled back directly.
        if (prepared) {
          coord.rollback();
          coord.destroy();
        } else {
          // A false result means the active timeout has already taken the transaction over, so it
          // is only logged.
          if (coord.disableActiveTO()) {
            if(logger.isLoggable(_3433_LEVEL))
              logger.logp(_3433_LEVEL, "ConnectorXATerminator", "rollback", _3433, new Object[]{coord.getGTID(), xid});
            coord.rollback();
            coord.destroy();
          } else {
            if(logger.isLoggable(_3432_LEVEL))
              logger.logp(_3432_LEVEL, "ConnectorXATerminator", "rollback", _3432, coord.getGTID());
          }
        }
      } catch (Throwable t) {
        ThreadContexts.dissociateTransactionID();
        if(logger.isLoggable(_3434_LEVEL))
          logger.logp(_3434_LEVEL, "ConnectorXATerminator", "rollback", _3434, xid, t);
        throw new XAException();// transaction timeout occured or error occured.
      } finally {
        if (prepared) preparedXids.remove(xid);
        activeXids.remove(xid);
      }
    } else {
      if(logger.isLoggable(_3429_LEVEL))
        logger.logp(_3429_LEVEL, "ConnectorXATerminator", "rollback", _3429, xid);

      if(logger.isLoggable(_3430_LEVEL))
        logger.logp(_3430_LEVEL, "ConnectorXATerminator", "rollback", _3430, xid);

      try {
        // false asks TMServer to roll back an external transaction that has no local entry.
        TMServer.setGlobalDecisionForUncompletedExternalTransaction(xid, false);
      } catch (TMException e) {
        throw new XAException(XAException.XAER_RMERR);
      }
    }
  }

  /**
   * This is called by the Application Server to forget the heuristically-completed transaction.
   * @param xid xid to forget about
   */
  public final void forget(Xid xid) throws XAException {
    if(logger.isLoggable(_3435_LEVEL))
      logger.logp(_3435_LEVEL, "ConnectorXATerminator", "forget", _3435, xid);

    // The active entry is removed first. The prepared entry goes only if the transaction reports
    // STATUS_PREPARED.
    TransactionState state = (TransactionState) activeXids.remove(xid);
    if (state == null) return;

    try {
      // If the status lookup throws, the error is swallowed and the prepared entry stays, so
      // recover() will still list the xid.
      if (state.tx.getStatus() == Status.STATUS_PREPARED)
        preparedXids.remove(xid);
    } catch (Throwable t) {
    }
  }

  /**
   * This is called to get Xid array for the transactions where state is
   * prepared.
   * @param flag ignored
   * @return Xid :  Xid array for the transactions
   */
  public final Xid[] recover(int flag) throws XAException {
    if(logger.isLoggable(_3436_LEVEL))
      logger.logp(_3436_LEVEL, "ConnectorXATerminator", "recover", _3436);
    if(logger.isLoggable(_3437_LEVEL))
      logger.logp(_3437_LEVEL, "ConnectorXATerminator", "recover", _3437, new Integer(preparedXids.size()));

    // The flag is not read. The result is a new array of the prepared xids and is empty when none
    // are held.
    return (Xid[]) preparedXids.values().toArray(new Xid[0]);
  }

  private String getActiveXids() {
    StringBuffer buf = new StringBuffer("\n");
    Map.Entry array[] = (Map.Entry[])activeXids.entrySet().toArray(new Map.Entry[0]);
    for(int i=0;i<array.length;i++) {
      buf.append(" - key : "+ array[i].getKey()+"["+array[i].hashCode()+"]");
      buf.append(", value : "+ array[i].getValue()+"\n");
    }

    return buf.toString();
  }
  /**
   * Inner, non-static class: each instance keeps a reference to the enclosing terminator.
   */
  final class TransactionState {
    private final javax.transaction.Transaction tx;
    private boolean inUse;
    TransactionState(javax.transaction.Transaction tran) {
      tx = tran;
      inUse = true;
    }

    public final String toString() {
      return tx.toString() + " using : " + inUse;
    }
  }

}
