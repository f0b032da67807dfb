package jeus.jms.server.persistence;

/**
 * A storage transaction of a transacted session, committed or rolled back as a whole.
 */
public interface LocalTransactionContext extends StorageTransactionContext {
	void commit() throws StorageException;

	void rollback() throws StorageException;
}
