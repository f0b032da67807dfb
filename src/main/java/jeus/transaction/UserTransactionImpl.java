/*
 * Runs user-demarcated transactions for the calling thread by delegating to TMServer,
 * ThreadContexts and Terminator. begin creates a transaction with the timeout last stored by
 * setTransactionTimeout. commit and rollback pass a null argument to Terminator. setRollbackOnly,
 * getRollbackOnly and getStatus look up the thread's Coordinator through TMServer.getCoordinator.
 * The class holds only static fields, so transaction state lives in those helpers rather than in
 * this object. setTransactionTimeout has to be called before begin for its value to apply.
 */
package jeus.transaction;

import java.io.Serializable;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM4;

/**
 * This implementation is for all the transactions in a J2EE Programmatic demarcation environment.  
 * User can commit and rollback transactions.
 */
public final class UserTransactionImpl implements UserTransaction, Serializable
{
	/**
	 * The field is static, so it is never part of the serialized form; the transient modifier
	 * changes nothing here.
	 */
	private static final transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

	/**
	 * The single shared instance. It is protected, which lets TxHelper.getUserTransaction in the
	 * same package return it when the client flag is off.
	 */
	protected static final UserTransactionImpl userTx = new UserTransactionImpl();
    /**
     * Constructor. Different user transactions are demarcated by this class.
     */
    protected UserTransactionImpl()
    {
        // Creating user transaction
        if (logger.isLoggable(JeusMessage_TM4._6101_LEVEL))
            logger.logp(JeusMessage_TM4._6101_LEVEL, 
        		    "UserTransactionImpl", 
        		    "<init>", 
        		    JeusMessage_TM4._6101);
    }

    /* (non-Javadoc)
     * @see javax.transaction.UserTransaction#begin()
     */
    public final void begin() throws NotSupportedException, SystemException
    {
        // Starting a new user transaction
        if (logger.isLoggable(JeusMessage_TM4._6102_LEVEL))
            logger.logp(JeusMessage_TM4._6102_LEVEL, 
        		    "UserTransactionImpl", 
        		    "begin", 
        		    JeusMessage_TM4._6102);

        // Create a new user transaction by delegating to TM Server
        try 
        {
            // The timeout read here is in milliseconds, as stored by setTransactionTimeout.
            TMServer.create(ThreadContexts.getNextTimeout());
        }
        catch (TMNotAvailableException ex) 
        {
            // An unavailable TM server surfaces as the SystemException declared by begin, carrying
            // the original exception's toString text.
            throw new SystemException(ex.toString());
        }

        // This completion log is reached only when create returned without throwing.
        if (logger.isLoggable(JeusMessage_TM4._6103_LEVEL))
            logger.logp(JeusMessage_TM4._6103_LEVEL, 
        		    "UserTransactionImpl", 
        		    "begin", 
        		    JeusMessage_TM4._6103);
    }

    /* (non-Javadoc)
     * @see javax.transaction.UserTransaction#commit()
     */
    public final void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException, IllegalStateException, SystemException
    {
        // Commit the User Transaction
        if (logger.isLoggable(JeusMessage_TM4._6104_LEVEL))
            logger.logp(JeusMessage_TM4._6104_LEVEL, 
        		    "UserTransactionImpl", 
        		    "commit", 
        		    JeusMessage_TM4._6104);

        // outcome codes: 0 committed, 1 rolled back, 4 heuristic mixed
        switch ( Terminator.commit(null) )
        {
        // Code 0 returns normally. The switch has no default, so any code other than 0, 1 or 4
        // also leaves it and the method returns without an exception.
        case 0:
            if (logger.isLoggable(JeusMessage_TM4._6105_LEVEL))
                logger.logp(JeusMessage_TM4._6105_LEVEL, 
            		    "UserTransactionImpl", 
            		    "commit", 
            		    JeusMessage_TM4._6105);
            return;
        // A rolled-back outcome is logged and then reported as a RollbackException with no
        // message.
        case 1:
            if (logger.isLoggable(JeusMessage_TM4._6106_LEVEL))
                logger.logp(JeusMessage_TM4._6106_LEVEL, 
            		    "UserTransactionImpl", 
            		    "commit", 
            		    JeusMessage_TM4._6106);
            throw new RollbackException();
        // Code 4 is reported as HeuristicMixedException. HeuristicRollbackException is declared by
        // the method but is not thrown anywhere in this switch.
        case 4:
            if (logger.isLoggable(JeusMessage_TM4._6107_LEVEL))
                logger.logp(JeusMessage_TM4._6107_LEVEL, 
            		    "UserTransactionImpl", 
            		    "commit", 
            		    JeusMessage_TM4._6107);
            throw new HeuristicMixedException();
        }
    }

    /* (non-Javadoc)
     * @see javax.transaction.UserTransaction#rollback()
     */
    public final void rollback() throws IllegalStateException, SecurityException, SystemException
    {
        // Rollback the User Transaction
        if (logger.isLoggable(JeusMessage_TM4._6108_LEVEL))
            logger.logp(JeusMessage_TM4._6108_LEVEL, 
        		    "UserTransactionImpl", 
        		    "rollback", 
        		    JeusMessage_TM4._6108);

        // No result is examined, so rollback returns normally unless Terminator throws.
        Terminator.rollback(null);

        if (logger.isLoggable(JeusMessage_TM4._6109_LEVEL))
            logger.logp(JeusMessage_TM4._6109_LEVEL, 
        		    "UserTransactionImpl", 
        		    "rollback", 
        		    JeusMessage_TM4._6109);
    }

    /* (non-Javadoc)
     * @see javax.transaction.UserTransaction#setRollbackOnly()
     */
    public final void setRollbackOnly() throws IllegalStateException
    {
        // Setting User Transaction as roll-back only
        if (logger.isLoggable(JeusMessage_TM4._6110_LEVEL))
            logger.logp(JeusMessage_TM4._6110_LEVEL, 
        		    "UserTransactionImpl", 
        		    "setRollbackOnly", 
        		    JeusMessage_TM4._6110);

        // Fetch the coordinator associated with the thread
        Coordinator coord;
        try {
            // Both ways of finding no transaction become IllegalStateException. The lookup
            // throwing uses message 6111 and a null coordinator uses 6112, so the log shows which
            // case occurred.
            coord = TMServer.getCoordinator();
        } catch (InvalidTransactionException ex) {
            if (logger.isLoggable(JeusMessage_TM4._6111_LEVEL))
                logger.logp(JeusMessage_TM4._6111_LEVEL, 
            		    "UserTransactionImpl", 
            		    "setRollbackOnly", 
            		    JeusMessage_TM4._6111, 
            		    Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM4._6111, Thread.currentThread()));
        }

        if( coord == null ) 
        {
            if (logger.isLoggable(JeusMessage_TM4._6112_LEVEL))
                logger.logp(JeusMessage_TM4._6112_LEVEL, 
            		    "UserTransactionImpl", 
            		    "setRollbackOnly", 
            		    JeusMessage_TM4._6112, 
            		    Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM4._6112, Thread.currentThread()));
        }

        // This is reached only with a non-null coordinator. The success log after it is written
        // only if this call returns.
        coord.setRollbackOnly();

        if (logger.isLoggable(JeusMessage_TM4._6113_LEVEL))
            logger.logp(JeusMessage_TM4._6113_LEVEL, 
        		    "UserTransactionImpl", 
        		    "setRollbackOnly", 
        		    JeusMessage_TM4._6113);
    }

    /**
     * Return the rollback only associated with the current thread.
     * 
     * @return true if the Transaction associated with the current thread has been marked as rollback-only,
     *         false if not marked as rollback-only.  
     */
    public static boolean getRollbackOnly() throws IllegalStateException
    {
        // Rollback only
        if (logger.isLoggable(JeusMessage_TM4._6114_LEVEL))
            logger.logp(JeusMessage_TM4._6114_LEVEL, 
        		    "UserTransactionImpl", 
        		    "getRollbackOnly", 
        		    JeusMessage_TM4._6114);

        // Fetching the coordinator object associated with the current thread
        Coordinator coord;
        // This method is static, unlike the other operations, so it can be called without the
        // shared instance. It uses the same lookup and the same two IllegalStateException paths,
        // with messages 6115 and 6116.
        try 
        {
            coord = TMServer.getCoordinator();
        }
        catch (InvalidTransactionException ex)
        {
            if (logger.isLoggable(JeusMessage_TM4._6115_LEVEL))
                logger.logp(JeusMessage_TM4._6115_LEVEL, 
            		    "UserTransactionImpl", 
            		    "getRollbackOnly", 
            		    JeusMessage_TM4._6115, 
            		    Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM4._6115, Thread.currentThread()));
        }

        if (coord == null)
        {
            if (logger.isLoggable(JeusMessage_TM4._6116_LEVEL))
                logger.logp(JeusMessage_TM4._6116_LEVEL, 
            		    "UserTransactionImpl", 
            		    "getRollbackOnly", 
            		    JeusMessage_TM4._6116, 
            		    Thread.currentThread());
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM4._6116, Thread.currentThread()));
        }

        // The flag is read once and used both for the log and for the return value.
        boolean returnValue = coord.isRollbackOnly();
        	
        if (logger.isLoggable(JeusMessage_TM4._6117_LEVEL))
            logger.logp(JeusMessage_TM4._6117_LEVEL, 
        		    "UserTransactionImpl", 
        		    "getRollbackOnly", 
        		    JeusMessage_TM4._6117,
        		    returnValue ? "not " : "");
        	
        return returnValue;
    }

    /* (non-Javadoc)
     * @see javax.transaction.UserTransaction#getStatus()
     */
    public final int getStatus()
    {
        // Unlike setRollbackOnly, getStatus never throws for a missing transaction. Both the
        // throwing lookup and the null coordinator return 6, which is the value of
        // Status.STATUS_NO_TRANSACTION that TxHelper.isTransactionActive compares against.
        Coordinator coord;
        try
        {
            coord = TMServer.getCoordinator();
        }
        catch(InvalidTransactionException ex)
        {
            if (logger.isLoggable(JeusMessage_TM4._6119_LEVEL))
                logger.logp(JeusMessage_TM4._6119_LEVEL, 
            		    "UserTransactionImpl", 
            		    "getStatus", 
            		    JeusMessage_TM4._6119, 
            		    Thread.currentThread());
            // no transaction
            return 6;
        }
        if (coord == null)
        {
            // No coordinator: no transaction is associated with the current thread.
            return 6;
        }

        // With a coordinator present, its status code is passed through unchanged.
        return coord.getStatus();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.transaction.UserTransaction#setTransactionTimeout(int)
     */
    public final void setTransactionTimeout(int second) throws SystemException
    {
        // The requested value is logged before validation, so rejected negative values also appear
        // in the log.
        if (logger.isLoggable(JeusMessage_TM4._6122_LEVEL))
            logger.logp(JeusMessage_TM4._6122_LEVEL, 
        		    "UserTransactionImpl", 
        		    "setTransactionTimeout", 
        		    JeusMessage_TM4._6122,
        		    String.valueOf(second));

        // Only negative values are rejected, with SystemException. Zero and positive values are
        // stored as milliseconds for the next begin() on this thread, e.g. 45 becomes 45000. A
        // value above 2147483 is kept exact, as the product is taken as a long.
        if (second < 0)
        {
            if (logger.isLoggable(JeusMessage_TM4._6123_LEVEL))
                logger.logp(JeusMessage_TM4._6123_LEVEL, 
            		    "UserTransactionImpl", 
            		    "setTransactionTimeout", 
            		    JeusMessage_TM4._6123,
            		    String.valueOf(second));
            // The localized message includes the rejected value. For example, -5 is rejected here
            // and the stored timeout is left unchanged.
            throw new SystemException(ErrorMsgManager.getLocalizedString(JeusMessage_TM4._6123, String.valueOf(second)));
        }

        // set its transaction timeout
        ThreadContexts.setNextTimeout(second * 1000L);
    }
}
