package jeus.jms.server.persistence;

/**
 * One transaction of the broker's storage: the writes the works of a JMS transaction make are
 * done within it. The storage made it, and it is released when the caller is done with it.
 */
public interface StorageTransactionContext {
	void releaseResource();
}
