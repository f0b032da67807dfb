package jeus.jms.server.manager;

import javax.jms.JMSException;

import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageTransactionContext;
import jeus.jms.server.transaction.TransactionalWorks;

/**
 * A destination a transaction sends messages to: the send is prepared within the storage
 * transaction and committed or rolled back with it; while a transaction is enlisted the
 * destination may not be changed.
 */
public interface TransactedDestination {
	boolean prepareProduce(StorageTransactionContext context, ServerMessage message) throws JMSException;

	void commitProduce(ServerMessage message);

	void rollbackProduce(ServerMessage message);

	void enlisted(TransactionalWorks tx);

	void delisted(TransactionalWorks tx);
}
