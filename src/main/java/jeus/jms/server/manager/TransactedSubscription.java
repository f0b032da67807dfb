package jeus.jms.server.manager;

import javax.jms.JMSException;

import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageTransactionContext;
import jeus.jms.server.transaction.TransactionalWorks;

/**
 * A subscription a transaction consumes messages of: the message is taken for good when the
 * transaction commits and delivered again when it rolls back.
 */
public interface TransactedSubscription {
	boolean prepareConsume(StorageTransactionContext context, ServerMessage message) throws JMSException;

	void commitConsume(ServerMessage message);

	void rollbackConsume(ServerMessage message);

	void enlisted(TransactionalWorks tx);

	void delisted(TransactionalWorks tx);
}
