package jeus.jms.server.transaction;

import javax.jms.JMSException;

import jeus.jms.server.persistence.StorageTransactionContext;

/**
 * One thing a JMS transaction did (a message sent, a message consumed): its storage writes are
 * done in execute, within the storage transaction; commit and rollback then finish it in memory.
 */
public interface TransactionalWork {
	/**
	 * @return true when something was written to the storage
	 */
	boolean execute(StorageTransactionContext context) throws JMSException;

	/**
	 * @return false when the work could not be completed
	 */
	boolean commit();

	void rollback();
}
