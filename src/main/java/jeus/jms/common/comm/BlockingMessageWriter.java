/*
 * Queues messages for one remote entry and writes each one to the socket stream as its
 * Java-serialized bytes, in queue order. Queued messages wait until startExecution. After that,
 * each enqueue schedules this Runnable on the latest executor when no run is active, and run
 * drains the queue outside the lock. flush either drains on the caller's thread or waits for the
 * active run, and the closing methods stop further writes.
 */
package jeus.jms.common.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

import jeus.jms.common.JMSRemoteEntry;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.util.SerialExecutor;
import jeus.net.SocketStream;
import jeus.util.logging.JeusLogger;

/**
 * Writes the messages of one entry to its socket stream in the order they were queued, one
 * message a frame. The wire form of a message is its serialized form (see
 * MessageFabricator, which reads it back). Queued messages are written by a run of this writer
 * on the executor given with them.
 */
public class BlockingMessageWriter implements MessageWriter, Runnable {
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");

	protected final JMSRemoteEntry entry;
	protected final SocketStream stream;
	private final LinkedList queue = new LinkedList();
	private boolean running;
	private boolean started;
	private boolean closed;
	private SerialExecutor executor;

	public BlockingMessageWriter(JMSRemoteEntry entry, SocketStream stream) {
		this.entry = entry;
		this.stream = stream;
	}

	public static byte[] toBytes(MessageContainer message) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(message);
		out.close();
		return bos.toByteArray();
	}

	public void startExecution() {
		SerialExecutor executor;
		synchronized (this) {
			started = true;
			// Nothing is scheduled until enqueue has supplied both an executor and a message.
			if (running || closed || queue.isEmpty() || this.executor == null)
				return;
			running = true;
			executor = this.executor;
		}
		try {
			executor.executeForced(this);
		} catch (Exception e) {
			// On a scheduling failure the running flag is cleared and waiters are woken, so a
			// later enqueue or flush can still drain the queue.
			synchronized (this) {
				running = false;
				notifyAll();
			}
			logger.log(java.util.logging.Level.FINE, "failed to schedule writer of " + entry, e);
		}
	}

	public void enqueue(SerialExecutor executor, MessageContainer message) throws Exception {
		synchronized (this) {
			if (closed)
				throw new IOException("writer of " + entry + " is closed");
			queue.addLast(message);
			// The most recent executor wins; a run that is already active picks up this message
			// without being scheduled again.
			this.executor = executor;
			if (running || !started)
				return;
			running = true;
		}
		executor.executeForced(this);
	}

	public void executeDirect(MessageContainer message) throws Exception {
		write(message);
	}

	protected void write(MessageContainer message) throws IOException {
		byte[] data = toBytes(message);
		// Every write holds the stream's lock, so frames from run, flush and executeDirect do not
		// interleave.
		synchronized (stream) {
			stream.write(data);
		}
	}

	public void run() {
		while (true) {
			MessageContainer message;
			synchronized (this) {
				if (queue.isEmpty() || closed) {
					running = false;
					notifyAll();
					return;
				}
				message = (MessageContainer) queue.removeFirst();
			}
			try {
				write(message);
			} catch (IOException e) {
				// A failed write is logged at FINE and the loop goes on with the next message.
				logger.log(java.util.logging.Level.FINE, "failed to write " + message + " to " + entry, e);
			}
		}
	}

	public synchronized void flush() {
		if (!running) {
			running = true;
			try {
				// With no run active, the queue is drained on the caller's thread under the lock,
				// stopping at the first failed write with the rest left queued.
				while (!queue.isEmpty() && !closed) {
					try {
						write((MessageContainer) queue.removeFirst());
					} catch (IOException e) {
						break;
					}
				}
			} finally {
				running = false;
			}
			return;
		}
		// Otherwise waits up to 5 s in 100 ms steps; wait releases the lock so the run can take
		// its messages and clear running.
		long end = System.currentTimeMillis() + 5000;
		while (running && System.currentTimeMillis() < end) {
			try {
				wait(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public synchronized void prepareShutdown() {
		// Rejects new enqueues and ends a run at its next loop, but keeps the queued messages.
		closed = true;
	}

	public synchronized void shutdown() {
		closed = true;
		// Unlike prepareShutdown, queued messages are dropped, and the stream is closed with any
		// error from closing ignored.
		queue.clear();
		try {
			stream.close(null);
		} catch (Exception e) {
		}
	}

	public synchronized void connectionClosed() {
		closed = true;
		queue.clear();
	}
}
