package jeus.jms.server.util;

import jeus.jms.common.util.SerialExecutionQueue;
import jeus.jms.server.message.ServerMessage;

/**
 * The messages of a destination waiting for work, taken one at a time in order (on a serial
 * executor); each goes through execute and postExecution as an ExecutionCycle does.
 */
public abstract class ServerSerialExecutable extends SerialExecutionQueue {
	private final ExecutionCycle cycle = new ExecutionCycle() {
		public boolean execute(ServerMessage message) {
			return ServerSerialExecutable.this.execute(message);
		}

		public boolean postExecution(ServerMessage message, int result) {
			return ServerSerialExecutable.this.postExecution(message, result);
		}
	};

	public abstract boolean execute(ServerMessage message);

	/**
	 * @return whether the next queued message is taken in the same run
	 */
	public boolean postExecution(ServerMessage message, int result) {
		return true;
	}

	/** Works on the message at once, in the calling thread, outside the queue. */
	public boolean startWork(ServerMessage message) {
		return cycle.startWork(message);
	}

	public void dequeueMessage(ServerMessage message) {
		dequeue(message);
	}

	/**
	 * Works through the queue until it is empty or postExecution returns false, as
	 * SerialExecutable does.
	 */
	public void run() {
		ServerMessage message = (ServerMessage) getMessage();
		while (message != null && startWork(message))
			message = (ServerMessage) getMessage();
	}
}
