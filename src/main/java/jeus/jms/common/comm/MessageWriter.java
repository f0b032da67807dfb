package jeus.jms.common.comm;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.util.SerialExecutor;

/**
 * Writes the messages of one entry to its socket, in the order they were given.
 */
public interface MessageWriter {
	void startExecution();

	/** Queues the message; the executor writes it in turn. */
	void enqueue(SerialExecutor executor, MessageContainer message) throws Exception;

	/** Writes the message at once, in the calling thread. */
	void executeDirect(MessageContainer message) throws Exception;

	/** Writes what is queued. */
	void flush();

	/** Takes no more messages. */
	void prepareShutdown();

	void shutdown();

	/** Told that the socket is gone: what is queued is dropped. */
	void connectionClosed();
}
