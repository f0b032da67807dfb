package jeus.jms.server.manager;

import jeus.jms.common.util.SerialExecutable;

/**
 * Messages waiting to be handed to one consumer, run one at a time on the broker's serial
 * executor. Dispatch is suspended while the consumer holds too many unacknowledged messages
 * (see AcknowledgeQueue), and while the consumer is being synchronized the suspension may not
 * change.
 */
public abstract class DispatchMessageQueue extends SerialExecutable {
	private volatile boolean suspended;
	private volatile boolean syncRequested;

	public void setSuspend(boolean suspend) {
		super.setSuspend(suspend);
		suspended = suspend;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setSyncRequested(boolean requested) {
		syncRequested = requested;
	}

	public boolean syncRequested() {
		return syncRequested;
	}

	/**
	 * @return the number of messages not yet dispatched
	 */
	public int getQueueSize() {
		return size();
	}
}
