package jeus.util.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jeus.io.SocketListener;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_NetUtil0;

/**
 * Serves several services on the one base port. A client opens a socket to the port and first
 * writes a dispatch header: magic (int), opcode (int, DISPATCH), body length (int) and the body,
 * the UTF-8 virtual ID of the service. The dispatcher reads the header on a pool thread and hands
 * the socket to the virtual listener registered under that ID; the bytes after the header belong
 * to the service.
 *
 * The active dispatcher listens on the port itself; the passive one has no port and dispatches
 * the sockets handed to {@link #dispatch(Socket)} by the process that owns the port.
 */
public abstract class JeusSocketDispatcher {
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.net");

	public static final int MAGIC = 0x4a53444d;

	public static final int DISPATCH = 1;

	private static final int MAX_BODY_LENGTH = 1024;

	/**
	 * Milliseconds a new socket may take to send its dispatch header.
	 */
	private static final int HEADER_TIMEOUT = 30000;

	public static JeusSocketDispatcher instance;

	protected static int listenPort;

	protected static int sslPort;

	protected static int backlog = 50;

	private static int poolMin = 2;

	private static int poolMax = 20;

	private static long poolPeriod = 60000;

	private final Map listeners = new HashMap();

	private final ThreadPoolExecutor pool;

	protected JeusSocketDispatcher() {
		// the queue is unbounded, so a pool never grows past its core size: the core is the maximum,
		// and idle threads end after the period
		int max = Math.max(Math.max(1, poolMin), poolMax);
		pool = new ThreadPoolExecutor(max, max, poolPeriod, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
		pool.allowCoreThreadTimeOut(true);
	}

	public static void setListenPort(int port) {
		listenPort = port;
	}

	public static void setSSLPort(int port) {
		sslPort = port;
	}

	public static void setBacklog(int size) {
		backlog = size;
	}

	public static void setPoolMin(int min) {
		poolMin = min;
	}

	public static void setPoolMax(int max) {
		poolMax = max;
	}

	public static void setPoolPeriod(long period) {
		poolPeriod = period;
	}

	/**
	 * Starts the dispatcher once; later calls keep the running one.
	 *
	 * @param active true to listen on the listen port (and the SSL port when set), false for a
	 *               passive dispatcher
	 */
	public static synchronized void start(boolean active) throws IOException {
		if (instance != null) {
			return;
		}
		if (active) {
			ActiveDispatcher dispatcher = new ActiveDispatcher(listenPort, sslPort, backlog);
			instance = dispatcher;
			if (logger.isLoggable(JeusMessage_NetUtil0._1031_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1031_LEVEL, JeusMessage_NetUtil0._1031);
			}
		} else {
			instance = new PassiveDispatcher();
			if (logger.isLoggable(JeusMessage_NetUtil0._1032_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1032_LEVEL, JeusMessage_NetUtil0._1032);
			}
		}
	}

	public static synchronized void destroySocketDispatcher() {
		if (instance != null) {
			instance.destroy();
			instance = null;
		}
	}

	/**
	 * Writes the header that makes the dispatcher of the socket's port route it to virtualID.
	 */
	public static void writeDispatchHeader(DataOutputStream out, String virtualID) throws IOException {
		byte[] body = virtualID.getBytes(StandardCharsets.UTF_8);
		out.writeInt(MAGIC);
		out.writeInt(DISPATCH);
		out.writeInt(body.length);
		out.write(body);
	}

	/**
	 * A listener registered again under the same ID replaces the earlier one.
	 */
	public void registerVirtualListener(String virtualID, SocketListener listener) {
		if (virtualID == null || virtualID.length() == 0) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1009_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1009_LEVEL, JeusMessage_NetUtil0._1009, virtualID);
			}
			throw new IllegalArgumentException("invalid virtual listener id : " + virtualID);
		}
		Object previous;
		synchronized (listeners) {
			previous = listeners.put(virtualID, listener);
		}
		if (previous != null) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1003_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1003_LEVEL, JeusMessage_NetUtil0._1003, virtualID);
			}
		} else if (logger.isLoggable(JeusMessage_NetUtil0._1004_LEVEL)) {
			logger.log(JeusMessage_NetUtil0._1004_LEVEL, JeusMessage_NetUtil0._1004, virtualID);
		}
	}

	/**
	 * Removes the listener only if it is still the one registered under the ID.
	 */
	public void unregisterVirtualListener(String virtualID, SocketListener listener) {
		boolean removed = false;
		synchronized (listeners) {
			if (listeners.get(virtualID) == listener) {
				listeners.remove(virtualID);
				removed = true;
			}
		}
		if (removed) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1012_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1012_LEVEL, JeusMessage_NetUtil0._1012, virtualID);
			}
		} else if (logger.isLoggable(JeusMessage_NetUtil0._1108_LEVEL)) {
			logger.log(JeusMessage_NetUtil0._1108_LEVEL, JeusMessage_NetUtil0._1108, virtualID);
		}
	}

	/**
	 * Reads the socket's dispatch header on a pool thread and hands the socket on.
	 */
	public void dispatch(final Socket socket) {
		try {
			pool.execute(new Runnable() {
				public void run() {
					route(socket);
				}
			});
		} catch (RejectedExecutionException e) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1006_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1006_LEVEL, JeusMessage_NetUtil0._1006, socket);
			}
			close(socket);
		}
	}

	private void route(Socket socket) {
		String virtualID;
		try {
			socket.setSoTimeout(HEADER_TIMEOUT);
			// DataInputStream reads no further than asked, so the service gets every byte after
			// the header.
			DataInputStream in = new DataInputStream(socket.getInputStream());
			int magic = in.readInt();
			if (magic != MAGIC) {
				if (logger.isLoggable(JeusMessage_NetUtil0._1022_LEVEL)) {
					logger.log(JeusMessage_NetUtil0._1022_LEVEL, JeusMessage_NetUtil0._1022, Integer.toHexString(magic));
				}
				close(socket);
				return;
			}
			int opcode = in.readInt();
			if (opcode != DISPATCH) {
				if (logger.isLoggable(JeusMessage_NetUtil0._1010_LEVEL)) {
					logger.log(JeusMessage_NetUtil0._1010_LEVEL, JeusMessage_NetUtil0._1010, Integer.toHexString(opcode));
				}
				close(socket);
				return;
			}
			int length = in.readInt();
			if (length <= 0 || length > MAX_BODY_LENGTH) {
				if (logger.isLoggable(JeusMessage_NetUtil0._1023_LEVEL)) {
					logger.log(JeusMessage_NetUtil0._1023_LEVEL, JeusMessage_NetUtil0._1023, Integer.valueOf(length));
				}
				close(socket);
				return;
			}
			byte[] body = new byte[length];
			in.readFully(body);
			virtualID = new String(body, StandardCharsets.UTF_8);
			socket.setSoTimeout(0);
		} catch (IOException e) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1005_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1005_LEVEL, JeusMessage_NetUtil0._1005, socket, e);
			}
			close(socket);
			return;
		}

		SocketListener listener;
		synchronized (listeners) {
			listener = (SocketListener) listeners.get(virtualID);
		}
		if (listener == null) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1007_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1007_LEVEL, JeusMessage_NetUtil0._1007, virtualID);
			}
			close(socket);
			return;
		}
		if (logger.isLoggable(JeusMessage_NetUtil0._1008_LEVEL)) {
			logger.log(JeusMessage_NetUtil0._1008_LEVEL, JeusMessage_NetUtil0._1008, new Object[] { socket, virtualID });
		}
		try {
			listener.onSocket(socket);
		} catch (RuntimeException e) {
			if (logger.isLoggable(JeusMessage_NetUtil0._1002_LEVEL)) {
				logger.log(JeusMessage_NetUtil0._1002_LEVEL, JeusMessage_NetUtil0._1002, virtualID, e);
			}
			close(socket);
		}
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	/**
	 * The port the dispatcher's clients connect to.
	 */
	public abstract int getPort();

	protected void destroy() {
		pool.shutdownNow();
		synchronized (listeners) {
			listeners.clear();
		}
	}
}
