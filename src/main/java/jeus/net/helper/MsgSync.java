package jeus.net.helper;

import java.io.IOException;

import jeus.util.WaitTimeoutException;

/**
 * The reply slot of one request written with SocketStream.write(Object, MsgSync). The reply may
 * arrive before the requester waits.
 */
public class MsgSync {
	private final int timeout;

	private boolean done;

	private Object reply;

	private IOException failure;

	/**
	 * @param timeout milliseconds to wait for the reply; 0 or less waits without limit
	 */
	public MsgSync(int timeout) {
		this.timeout = timeout;
	}

	public synchronized void setReply(Object reply) {
		if (!done) {
			this.reply = reply;
			done = true;
			notifyAll();
		}
	}

	/**
	 * The stream closed before the reply came.
	 */
	public synchronized void setException(IOException failure) {
		if (!done) {
			this.failure = failure;
			done = true;
			notifyAll();
		}
	}

	/**
	 * Waits for the reply. After a timeout a later reply is still kept for the next wait.
	 */
	public synchronized Object waitReply() throws WaitTimeoutException, IOException {
		long deadline = System.currentTimeMillis() + timeout;
		while (!done) {
			long left = deadline - System.currentTimeMillis();
			if (timeout > 0 && left <= 0) {
				throw new WaitTimeoutException("no reply within " + timeout + " ms");
			}
			try {
				wait(timeout > 0 ? left : 0);
			} catch (InterruptedException e) {
				throw new IOException("interrupted while waiting for a reply");
			}
		}
		if (failure != null) {
			throw failure;
		}
		return reply;
	}
}
