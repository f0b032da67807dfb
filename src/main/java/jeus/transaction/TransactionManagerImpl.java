package jeus.transaction;

import java.util.logging.Level;

import javax.transaction.HeuristicMixedException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM4;

/**
 * Implementation of {@link TransactionManager}. <br>
 * A TransactionManager is defined between J2EE Components and the Transaction
 * Manager. It is used to start, commit or rollback Transactions.
 */

public final class TransactionManagerImpl implements TransactionManager {
	/**
	 * Every log call below checks isLoggable first, so logp and its arguments are only reached
	 * when that message's level is enabled.
	 */
	private static final transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

    /**
     * Created when the class loads, so the constructor's log line runs once per class loader.
     * TxHelper.getTransactionManager() and getTransactionManager() both return this instance.
     */
    public final static TransactionManagerImpl txManager = new TransactionManagerImpl();

    /**
     * Constructor. <br>
     * Protected; the shared instance is {@link #txManager}.
     */
    protected TransactionManagerImpl() {
        //Creating Transaction Manager
        if (logger.isLoggable(JeusMessage_TM4._6001_LEVEL))
            logger.logp(JeusMessage_TM4._6001_LEVEL, "TransactionManagerImpl",
                            "<init>", JeusMessage_TM4._6001);
    }

    /**
     * Start a new transaction and associate that transaction with current
     * thread.
     *
     * @throws NotSupportedException
     *             "throw" condition not required.
     * @throws SystemException
     *             if the Transaction Manager is not available.
     */
    public final void begin() throws NotSupportedException, SystemException {
        // Starting a new Transaction
        if (logger.isLoggable(JeusMessage_TM4._6002_LEVEL))
            logger.logp(JeusMessage_TM4._6002_LEVEL,
                    "TransactionManagerImpl", "begin", JeusMessage_TM4._6002);

        // Create a new transaction by delegating to TM Server
        try {
            // The timeout is the value stored by setTransactionTimeout, already in milliseconds. A
            // timeout set earlier on this thread therefore applies to this new transaction.
            TMServer.create(ThreadContexts.getNextTimeout());
        } catch (TMNotAvailableException ex) {
            // Only the cause's text is carried over. The TMNotAvailableException is not attached
            // as the cause, so its stack trace is lost here.
            throw new SystemException(ex.toString());
        }

        if (logger.isLoggable(JeusMessage_TM4._6003_LEVEL))
            logger.logp(JeusMessage_TM4._6003_LEVEL,
                    "TransactionManagerImpl", "begin", JeusMessage_TM4._6003);
    }

    /**
     * This Method associates a name with an XAResource Reference object.
     *
     * @param name
     *            associated with the XAResource
     * @param resource
     *            which has to be associated with name
     * @throws TMException
     *             if error occurs in delegating to the TMServer
     */
    public final void registerResource(String name, XAResourceFactory resource)
            throws TMException {
        // The argument order is reversed from this method's own signature: the resource goes first
        // and the name second.
        TMServer.registerXAResourceReference(resource, name);
    }

    /**
     * This method calls commit method on <code>Terminator</code> and waits for
     * the response. Commits the Transaction that is associated with the current
     * thread.
     *
     * @throws RollbackException
     *             if the transaction was rolled back.
     * @throws HeuristicMixedException
     *             if a Heuristic decision was made and some of the
     *             participating resources committed and others rolledback.
     */
    public final void commit() throws RollbackException,
            HeuristicMixedException, SecurityException, IllegalStateException {

        if (logger.isLoggable(JeusMessage_TM4._6004_LEVEL))
            logger.logp(JeusMessage_TM4._6004_LEVEL,
                    "TransactionManagerImpl", "commit", JeusMessage_TM4._6004);

        // outcome codes: 0 committed, 1 rolled back, 4 heuristic mixed
        switch (Terminator.commit(null)) {
        case 0:
            if (logger.isLoggable(JeusMessage_TM4._6005_LEVEL))
                logger.logp(JeusMessage_TM4._6005_LEVEL,
                        "TransactionManagerImpl", "commit",
                        JeusMessage_TM4._6005);
            return;
        case 1:
            if (logger.isLoggable(JeusMessage_TM4._6006_LEVEL))
                logger.logp(JeusMessage_TM4._6006_LEVEL,
                        "TransactionManagerImpl", "commit",
                        JeusMessage_TM4._6006);
            // The RollbackException carries no message. The log entry above is the only detail
            // recorded for this outcome.
            throw new RollbackException();
        case 4:
            if (logger.isLoggable(JeusMessage_TM4._6007_LEVEL))
                logger.logp(JeusMessage_TM4._6007_LEVEL,
                        "TransactionManagerImpl", "commit",
                        JeusMessage_TM4._6007);
            throw new HeuristicMixedException();
        // Any outcome code other than 0, 1 and 4 returns normally, as a commit would, and nothing
        // is logged for it.
        default:
            return;
        }
    }

    /**
     * Returns the status of the transaction that is associated with current
     * thread.
     *
     * @return an integer representing the <code>Status</code> of the
     *         Transaction, or 6 (no transaction) if none is associated.
     */
    public final int getStatus() throws SystemException {
        // This goes through getTransaction, so both of its no-transaction cases end up here as 6.
        // Those cases are a lookup exception and a null coordinator. In JTA, 6 is
        // Status.STATUS_NO_TRANSACTION.
        Transaction transaction = getTransaction();
        if (transaction == null)
            return 6;
        return transaction.getStatus();
    }

    /**
     * Returns the transaction associated with the current thread.
     *
     * @return the transaction associated with the current thread. Null value is
     *         returned if no transaction is associated with the current thread.
     *
     */
    public final Transaction getTransaction() {

        if (logger.isLoggable(JeusMessage_TM4._6012_LEVEL)) {
            logger.logp(JeusMessage_TM4._6012_LEVEL,
                            "TransactionManagerImpl", "getTransaction",
                            JeusMessage_TM4._6012);
        }

        // Fetching the coordinator object associated with the current
        // thread
        Coordinator coord;
        try {
            // There are two distinct ways of finding no transaction: an
            // InvalidTransactionException, or a null coordinator. Both return null from this
            // method rather than propagate.
            coord = TMServer.getCoordinator();
        } catch (InvalidTransactionException ex) {
            // At FINE the exception is logged with its stack trace. Otherwise only the message and
            // the thread are logged, at the message's own level.
            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, "TransactionManagerImpl", "getTransaction",
                                JeusMessage_TM4._6013, Thread.currentThread(), ex);
            } else if (logger.isLoggable(JeusMessage_TM4._6013_LEVEL)) {
                logger.logp(JeusMessage_TM4._6013_LEVEL,
                                "TransactionManagerImpl", "getTransaction",
                                JeusMessage_TM4._6013, Thread.currentThread());
            }
            return null;
        }

        if (coord == null) {

            if (logger.isLoggable(JeusMessage_TM4._6014_LEVEL)) {
                logger.logp(JeusMessage_TM4._6014_LEVEL,
                                "TransactionManagerImpl", "getTransaction",
                                JeusMessage_TM4._6014, Thread.currentThread());
            }

            return null;
        }


        if (logger.isLoggable(JeusMessage_TM4._6015_LEVEL)) {
            logger.logp(JeusMessage_TM4._6015_LEVEL,
                            "TransactionManagerImpl", "getTransaction",
                            JeusMessage_TM4._6015);
        }


        // Returning the Transaction object associated with the
        // current thread
        return coord.getTransaction();
    }

    /**
     * Resumes a Transaction and associates it with the current thread.
     *
     * @param transaction
     *            that has to be associated with the current thread; if null,
     *            nothing is done
     * @throws IllegalStateException
     *             if current thread is already associated with a transaction.
     * @throws InvalidTransactionException
     *             if the transaction is in an invalid state to be associated
     *             with the current thread.
     */
    public final void resume(javax.transaction.Transaction transaction)
            throws InvalidTransactionException, IllegalStateException {

        if (logger.isLoggable(JeusMessage_TM4._6016_LEVEL))
            logger.logp(JeusMessage_TM4._6016_LEVEL,
                    "TransactionManagerImpl", "resume", JeusMessage_TM4._6016,
                    transaction);

        // the current thread must not already be associated with a valid transaction
        GTID gid = ThreadContexts.getAssociatedTransactionID();
        // This check runs before the argument is looked at. A thread that already holds a valid
        // transaction gets IllegalStateException even when transaction is null. A GTID that is
        // present but invalid does not block the resume.
        if (gid != null && gid.isInvalid() == false) {
            if (logger.isLoggable(JeusMessage_TM4._6017_LEVEL))
                logger.logp(JeusMessage_TM4._6017_LEVEL,
                        "TransactionManagerImpl", "resume",
                        JeusMessage_TM4._6017, Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(
                    JeusMessage_TM4._6017, Thread.currentThread()));
        }

        // If 'transaction' is null, just return.
        if (transaction != null) {
            // Only TransactionImpl instances are accepted. Any other javax.transaction.Transaction
            // implementation fails here with ClassCastException.
            gid = ((TransactionImpl) transaction).getGTID();
            if (gid == null || gid.isInvalid()) {
                if (logger.isLoggable(JeusMessage_TM4._6018_LEVEL))
                    logger.logp(JeusMessage_TM4._6018_LEVEL,
                            "TransactionManagerImpl", "resume",
                            JeusMessage_TM4._6018, Thread.currentThread());
                throw new InvalidTransactionException(ErrorMsgManager
                        .getLocalizedString(JeusMessage_TM4._6018, Thread.currentThread()));
            }
            // Associating the transaction id with the current thread.
            TMServer.associateThread(gid);
            if (logger.isLoggable(JeusMessage_TM4._6019_LEVEL))
                logger.logp(JeusMessage_TM4._6019_LEVEL,
                        "TransactionManagerImpl", "resume",
                        JeusMessage_TM4._6019);
        }
    }

    /**
     * Rolls back the Transaction associated with the current thread.
     */
    public final void rollback() throws IllegalStateException,
            SecurityException {

        if (logger.isLoggable(JeusMessage_TM4._6020_LEVEL))
            logger.logp(JeusMessage_TM4._6020_LEVEL,
                    "TransactionManagerImpl", "rollback",
                    JeusMessage_TM4._6020);

        // The rollback outcome is not examined. This method declares only unchecked exceptions, so
        // any failure from Terminator reaches the caller unchecked.
        Terminator.rollback(null);

        if (logger.isLoggable(JeusMessage_TM4._6021_LEVEL))
            logger.logp(JeusMessage_TM4._6021_LEVEL,
                    "TransactionManagerImpl", "rollback",
                    JeusMessage_TM4._6021);
    }

    /**
     * Marks the Transaction that is associated with the current thread for
     * rollback only.
     *
     * @throws IllegalStateException
     *             if the current thread is not associated with any transaction.
     */

    public final void setRollbackOnly() throws IllegalStateException {
        if (logger.isLoggable(JeusMessage_TM4._6022_LEVEL))
            logger.logp(JeusMessage_TM4._6022_LEVEL,
                    "TransactionManagerImpl", "setRollbackOnly",
                    JeusMessage_TM4._6022);

        // Fetching the coordinator object associated with the current
        // thread.

        Coordinator coord;
        try {
            // Both ways of finding no transaction map to IllegalStateException, as JTA requires of
            // setRollbackOnly when the thread has no transaction.
            coord = TMServer.getCoordinator();
        } catch (InvalidTransactionException ex) {
            if (logger.isLoggable(JeusMessage_TM4._6023_LEVEL))
                logger.logp(JeusMessage_TM4._6023_LEVEL,
                        "TransactionManagerImpl", "setRollbackOnly",
                        JeusMessage_TM4._6023, Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(
                    JeusMessage_TM4._6023, Thread.currentThread()));
        }

        if (coord == null) {
            if (logger.isLoggable(JeusMessage_TM4._6024_LEVEL))
                logger.logp(JeusMessage_TM4._6024_LEVEL,
                        "TransactionManagerImpl", "setRollbackOnly",
                        JeusMessage_TM4._6024, Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(
                    JeusMessage_TM4._6024, Thread.currentThread()));
        }

        coord.setRollbackOnly();
    }

    /**
     * Modify the value of the timeout for Transactions started by the current
     * thread using the begin() method.
     *
     * @param timeoutSecond
     *            after which the transaction times out
     * @throws SystemException
     *             if the timeout is negative.
     */
    public final void setTransactionTimeout(int timeoutSecond)
            throws SystemException {
        if (logger.isLoggable(JeusMessage_TM4._6025_LEVEL))
            logger.logp(JeusMessage_TM4._6025_LEVEL,
                    "TransactionManagerImpl", "setTransactionTimeout",
                    JeusMessage_TM4._6025, String.valueOf(timeoutSecond));

        // Zero passes this check. Only negative values are rejected.
        if (timeoutSecond < 0) {
            throw new JeusSystemException(JeusMessage_TM4._6026,
                    String.valueOf(timeoutSecond));
        } else {
            // Seconds are stored as milliseconds, e.g. 30 becomes 30000, and begin() reads the
            // value back through getNextTimeout. The product is taken as a long, so a value above
            // 2147483 does not wrap around.
            ThreadContexts.setNextTimeout(timeoutSecond * 1000L);
        }
    }

    /**
     * Suspends the transaction associated with the current thread. If there is
     * no transaction associated with the current thread, it returns null.
     *
     * @return the suspended transaction
     */
    public final Transaction suspend() {
        if (logger.isLoggable(JeusMessage_TM4._6028_LEVEL))
            logger.logp(JeusMessage_TM4._6028_LEVEL,
                    "TransactionManagerImpl", "suspend",
                    JeusMessage_TM4._6028);

        // The coordinator is both returned and detached from the thread. The Transaction returned
        // below can be handed to resume() to reattach it.
        Coordinator coord = TMServer.dissociateThread();
        if (coord == null) {
            logger.log(JeusMessage_TM4._6029_LEVEL,
                    JeusMessage_TM4._6029, Thread.currentThread());
            return null;
        }

        if (logger.isLoggable(JeusMessage_TM4._6030_LEVEL))
            logger.logp(JeusMessage_TM4._6030_LEVEL,
                    "TransactionManagerImpl", "suspend",
                    JeusMessage_TM4._6030);

        return coord.getTransaction();
    }

    /**
     * Returns the same instance as the public txManager field.
     */
    public static TransactionManagerImpl getTransactionManager() {
		return txManager;
	}
}
