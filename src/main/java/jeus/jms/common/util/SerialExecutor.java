/*
 * Dispatches serial queues for execution, either on the wrapped Executor or on the calling thread.
 * In both cases the queue's checkExecutor must succeed first, so a queue that is already running
 * is not started twice. The overloads that take a message enqueue it before dispatch and let the
 * queue's delegate() pick the mode.
 */
package jeus.jms.common.util;

import jeus.jms.client.util.ClientSerialExecutable;
import jeus.jms.common.message.ClientMessage;
import jeus.jms.common.message.MessageContainer;
import jeus.util.concurrent50.concurrent.Executor;

public class SerialExecutor {
	protected final Executor executor;

	public SerialExecutor(Executor executor) {
		this.executor = executor;
	}

	public void execute(Runnable work) throws InterruptedException {
		executor.execute(work);
	}

	public void executeForced(Runnable work) {
		executor.execute(work);
	}

	public void execute(ISerialExecutable container) {
		execute(container, true);
	}

	public void execute(ISerialExecutable container, boolean delegated) {
		if (delegated) {
			executeDelegate(container);
		} else {
			executeDirect(container);
		}
	}

	/**
	 * Enqueueing before the claim ensures the message is seen whether this call starts the run or
	 * an already running thread drains it.
	 */
	public void execute(ClientSerialExecutable container, ClientMessage message) {
		container.enqueueWork(message);
		execute(container, container.delegate());
	}

	public void execute(SerialExecutionQueue container, MessageContainer packet) {
		container.enqueueWork(packet);
		execute(container, container.delegate());
	}

	public void executeDelegate(ISerialExecutable container) {
		if (container.checkExecutor()) {
			executor.execute(container);
		}
	}

	public void executeDirect(ISerialExecutable container) {
		if (container.checkExecutor()) {
			container.run();
		}
	}

	public void shutdown() {
	}

	public Executor getPooledExecutor() {
		return executor;
	}
}
