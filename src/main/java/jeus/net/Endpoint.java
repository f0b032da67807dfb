/*
 * Builds a selector, a connection manager, a connector and, for listening socket IDs, an acceptor,
 * and ties them to one socket ID. export() starts the acceptor, records the endpoint in a static
 * map keyed by getConnectionID and starts periodic pings. getSocketStream either dials out through
 * the connector or, when the target is in that map, creates a linked pair of local streams on both
 * endpoints. Watch tasks, one per socket ID, are kept in a map that unexport() cancels and sets to
 * null. unexport() then tears the components down, releasing the selector last.
 */
package jeus.net;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.Vector;

import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

import jeus.io.Selector;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.helper.IOComponentCreator;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.local.LocalStreamHandlerImpl;
import jeus.io.protocol.message.ContentHandlerCreator;
import jeus.net.impl.Acceptor;
import jeus.net.impl.ConnectionManager;
import jeus.net.impl.Connector;
import jeus.net.impl.LocalStreamImpl;
import jeus.net.impl.LocalStreamImpl14;
import jeus.net.impl.OnePortAcceptor;
import jeus.net.impl.ServerSocketAcceptor;
import jeus.net.impl.SocketStreamWatchTask;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.PingTimerTask;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Network;
import jeus.util.properties.JeusNetProperties;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.util.scheduler.ScheduleTask;
import jeus.util.scheduler.ScheduledExecutor;

/**
 * Endpoint holds a Connector and an Acceptor.
 * It creates a local SocketStream object when there are requests of local communication in the same JVM.
 * The local SocketStream is not assigned data delivered from selectable channels,
 * but is designed to be directly assigned data delivered from a current thread of the sender.
 */
public class Endpoint {
	/**
	 * Null when the socket ID is a NoListenID; set by setPort and cleared by unexport.
	 */
	protected Acceptor acceptor;

	/**
	 * Rebuilt on every setPort and set to null by unexport, so remote connects and
	 * setConnectTimeout need an endpoint that has not been unexported.
	 */
	protected Connector connector;

	/**
	 * Replaced on every setPort; getSocketStream looks up existing streams in it before building a
	 * new local pair.
	 */
	protected ConnectionManager connectionManager;

	protected IOComponentCreator creator;

	protected StreamContentHandlerCreator contentHandlerCreator;

	private String name;

	protected ConnectionListenerFactory listenerFactory;

	protected SocketID mySocketID;

	/**
	 * Static and shared by every endpoint; export adds only endpoints whose socket ID is not a
	 * NoListenID.
	 */
	private static Map activeEndpointList = new Hashtable();

	protected Object sslContext;

	private Selector selector;

	/**
	 * destroyAllActiveEndpoints joins each thread found here after unexporting every endpoint.
	 */
	public static final List closerThreadList = new Vector();

	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.net");

	/**
	 * Maps socket ID to its scheduled watch task and is guarded by this endpoint's monitor. Null
	 * after unexport, from then on register throws and cancel does nothing.
	 */
	private Map watchTaskMap = new Hashtable();

	/**
	 * Created by export only when PING_PERIOD is positive.
	 */
	private PingTimerTask pingTask;


	private boolean isExported;


	private static final ScheduledExecutor timer = ScheduledExecutor.getInstance();

	private boolean onlyByteTransfer;

	/**
	 * When set, the acceptor uses it instead of sslContext; the connector always uses sslContext.
	 */
	private SSLServerSocketFactory sslServerSocketFactory;

	public Endpoint (String name, IOComponentCreator creator, ConnectionListenerFactory listenerFactory) {
		// A NoListenID means no acceptor is built; no SSL and the default backlog are used.
		this (name, creator, new NoListenID (), new ContentHandlerCreator (), listenerFactory, null, null,
				false, JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, ConnectionListenerFactory listenerFactory, boolean onlyByteTransfer) {
		this (name, creator, new NoListenID (), new ContentHandlerCreator (), listenerFactory, null, null,
				onlyByteTransfer, JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, ConnectionListenerFactory listenerFactory, Object sslContext, boolean onlyByteTransfer) {
		this (name, creator, new NoListenID (), new ContentHandlerCreator (), listenerFactory, sslContext, null, onlyByteTransfer,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListenerFactory listenerFactory) {
		this (name, creator, mySocketID, new ContentHandlerCreator (), listenerFactory, null, null, false,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListenerFactory listenerFactory, boolean onlyByteTransfer) {
		this (name, creator, mySocketID, new ContentHandlerCreator (), listenerFactory, null, null, onlyByteTransfer,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListenerFactory listenerFactory, Object sslContext) {
		this (name, creator, mySocketID, new ContentHandlerCreator (), listenerFactory, sslContext, null, false,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListenerFactory listenerFactory,
					 SSLSocketFactory sslContext, SSLServerSocketFactory sslServerFactory) {
		this (name, creator, mySocketID, new ContentHandlerCreator (), listenerFactory, sslContext, sslServerFactory, false,
				JeusNetProperties.DEFAULT_BACKLOG);
	}


	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListenerFactory listenerFactory, Object sslContext, boolean onlyByteTransfer) {
		this (name, creator, mySocketID, new ContentHandlerCreator (), listenerFactory, sslContext, null, onlyByteTransfer,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListenerFactory listenerFactory, SSLSocketFactory sslContext,
	                 SSLServerSocketFactory sslServerSocketFactory, boolean onlyByteTransfer) {
		this (name, creator, mySocketID, new ContentHandlerCreator (), listenerFactory, sslContext, sslServerSocketFactory, onlyByteTransfer,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, StreamContentHandlerCreator contentHandlerCreator,
					 ConnectionListenerFactory listenerFactory, Object sslContext) {
		this (name, creator, mySocketID, contentHandlerCreator, listenerFactory, sslContext, null, false,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, StreamContentHandlerCreator contentHandlerCreator,
					 ConnectionListenerFactory listenerFactory, SSLSocketFactory sslContext, SSLServerSocketFactory sslServerSocketFactory) {
		this (name, creator, mySocketID, contentHandlerCreator, listenerFactory, sslContext, sslServerSocketFactory, false,
				JeusNetProperties.DEFAULT_BACKLOG);
	}

	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, StreamContentHandlerCreator contentHandlerCreator,
					 ConnectionListenerFactory listenerFactory, Object sslContext, SSLServerSocketFactory sslServerSocketFactory, boolean onlyByteTransfer) {
			this (name, creator, mySocketID, contentHandlerCreator, listenerFactory, sslContext, sslServerSocketFactory, onlyByteTransfer,
					JeusNetProperties.DEFAULT_BACKLOG);
	}

	/**
	 * Every other constructor ends here. When name is null, mySocketID must be non-null; a null
	 * virtual ID gives the name "EndpointThread-null".
	 */
	public Endpoint (String name, IOComponentCreator creator, SocketID mySocketID, StreamContentHandlerCreator contentHandlerCreator,
					 ConnectionListenerFactory listenerFactory, Object sslContext, SSLServerSocketFactory sslServerSocketFactory,
					 boolean onlyByteTransfer, int backlog) {
		if (name != null) {
			this.name = name;
		} else {
			this.name = "EndpointThread-" + mySocketID.getVirtualID ();
		}

		this.onlyByteTransfer = onlyByteTransfer;

		this.creator = creator;
		this.contentHandlerCreator = contentHandlerCreator;
		this.listenerFactory = listenerFactory;
		this.sslContext = sslContext;

		this.sslServerSocketFactory = sslServerSocketFactory;

		// The selector must exist before setPort, because the acceptor and connector are built
		// with it.
		selector = creator.createSelector (this.name + "-Selector", JeusNetProperties.NUM_SELECTOR, false);
		setPort (mySocketID, backlog);

		if (logger.isLoggable (JeusMessage_Network._405_LEVEL)) {
			logger.log (JeusMessage_Network._405_LEVEL, JeusMessage_Network._405, name);
		}
	}

	public void setPort (SocketID mySocketID) {
		setPort (mySocketID, JeusNetProperties.DEFAULT_BACKLOG);
	}

	/**
	 * Replaces the connection manager, acceptor and connector together. A socket ID with a virtual
	 * ID gets a OnePortAcceptor, otherwise a ServerSocketAcceptor, the only one that takes the
	 * backlog.
	 */
	public void setPort (SocketID mySocketID, int backlog) {
		this.mySocketID = mySocketID;

		createConnectionManager (mySocketID);

		if (! (mySocketID instanceof NoListenID)) {
			Object acceptorSsl = (sslServerSocketFactory != null)? sslServerSocketFactory : sslContext;
			if (mySocketID.getVirtualID () != null) {
				acceptor = new OnePortAcceptor (selector, creator, connectionManager, contentHandlerCreator, listenerFactory, acceptorSsl, onlyByteTransfer);
			} else {
				acceptor = new ServerSocketAcceptor (selector, creator, connectionManager, contentHandlerCreator, listenerFactory, acceptorSsl, onlyByteTransfer,
						backlog);
			}
		} else {
			acceptor = null;
		}

		connector = new Connector (selector, connectionManager, creator, contentHandlerCreator, listenerFactory, sslContext, onlyByteTransfer);
	}

	protected void createConnectionManager (SocketID mySocketID) {
		connectionManager = new ConnectionManager (mySocketID);

		if (logger.isLoggable (JeusMessage_Network._406_LEVEL)) {
			logger.log (JeusMessage_Network._406_LEVEL, JeusMessage_Network._406, mySocketID);
		}
	}

	/**
	 * The acceptor is initialised before the endpoint is registered, so if init throws, the
	 * endpoint is neither registered nor marked exported.
	 */
	public void export () throws IOException, ConnectorException {
		if (logger.isLoggable (JeusMessage_Network._407_LEVEL)) {
			logger.log (JeusMessage_Network._407_LEVEL, JeusMessage_Network._407, mySocketID);
		}

		if (acceptor != null) {
			acceptor.init (name + "-Acceptor", mySocketID);
		}

		if (! (mySocketID instanceof NoListenID)) {
			activeEndpointList.put (getConnectionID (mySocketID), this);
		}

		isExported = true;

		if(JeusNetProperties.PING_PERIOD > 0){
			pingTask = new PingTimerTask(this);
			// The first ping waits one full period; pings then repeat with that delay between
			// runs.
			timer.scheduleWithFixedDelay (pingTask, JeusNetProperties.PING_PERIOD, JeusNetProperties.PING_PERIOD);
		}
	}

	/*
	connectionID: host address, base port and virtual ID
	*/
	public static String getConnectionID (SocketID mySocketID) throws UnknownHostException {
		// The host is resolved to an address, so two host names for the same address give the same
		// key. With host address H, base port 9736 and virtual ID A the key is "H:9736(A)"; with
		// no virtual ID it is "H:9736()". Throws UnknownHostException when the host cannot be
		// resolved.
		String virtualID = mySocketID.getVirtualID ();
		return JeusNetPropertyValues.getByName (mySocketID.getHost ()).getHostAddress () + ":" + mySocketID.getBasePort() + "(" +
				((virtualID != null) ? virtualID : "") + ")";
	}

	public void unexport () {
		if (logger.isLoggable (JeusMessage_Network._408_LEVEL)) {
			logger.log (JeusMessage_Network._408_LEVEL, JeusMessage_Network._408, mySocketID);
		}

		// Cleared first so isExported() reports false while teardown is still running.
		isExported = false;

		if(pingTask != null) pingTask.cancel ();

		synchronized (this) {
			if (watchTaskMap != null) {
				Map t = watchTaskMap;
				// Setting the field to null under the lock makes any later
				// registerWatchSocketStream throw. The tasks are then cancelled from the local
				// copy.
				watchTaskMap = null;

				for (Iterator i = t.values ().iterator (); i.hasNext ();) {
					TimerTask timerTask = (TimerTask) i.next ();
					timerTask.cancel ();
				}
			}
		}

		connector = null;

		if (activeEndpointList != null) {
			if (! (mySocketID instanceof NoListenID)) {
				try {
					activeEndpointList.remove (getConnectionID (mySocketID));
				} catch (UnknownHostException e) {
					// A resolution failure is only printed; teardown goes on.
					e.printStackTrace ();
				}
			}
		}

		connectionManager.destroy ();

		if (acceptor != null) {
			acceptor.destroy ();
			acceptor = null;
		}

		// The selector is destroyed after the connection manager and acceptor built on it.
		selector.destroySelector ();
	}

	/**
	 * @param socketID Information on the communication
	 * @param _tryCount Total number of retries   
	 * @param piggybackedData The contents you want to send to counterpart
	 * @param connectTimeout connect timeout (Milliseconds)
	 * @param readTimeout read timeout (Milliseconds)
	 * @return a socket stream which tries to connect to
	 * @throws ConnectorException In case the remote connection fails
	 */
	public SocketStream getSocketStream (SocketID socketID, int _tryCount, Object piggybackedData, int connectTimeout, int readTimeout)
                                                                                       throws ConnectorException {
		if (logger.isLoggable (JeusMessage_Network._409_LEVEL)) {
			logger.log (JeusMessage_Network._409_LEVEL, JeusMessage_Network._409, socketID);
		}

		// Uses a 3000 ms wait between retries.
		return getSocketStream (socketID, _tryCount, piggybackedData, connectTimeout, readTimeout, 3000);
	}

	/**
	 * @param socketID Information on the communication
	 * @param _tryCount Total number of retries   
	 * @param piggybackedData The contents you want to send to counterpart
	 * @param connectTimeout connect timeout (Milliseconds)
	 * @param readTimeout read timeout (Milliseconds)
	 * @param sleepTime The waiting time for retries  
	 * @return a socket stream which tries to connect to the target.
	 * @throws ConnectorException In case the remote connection fails
	 */
	public SocketStream getSocketStream (SocketID socketID, int _tryCount, Object piggybackedData, int connectTimeout, int readTimeout, int sleepTime)
																					   throws ConnectorException {
		if (logger.isLoggable (JeusMessage_Network._409_LEVEL)) {
			logger.log (JeusMessage_Network._409_LEVEL, JeusMessage_Network._409, socketID);
		}
		String node = null;
		try {
			node = getConnectionID (socketID);
			Endpoint endpoint = (Endpoint) activeEndpointList.get (node);
			// No endpoint in this process is registered for the target, so the connector dials
			// out. A LocalBindingNoListenID socket ID of this endpoint is passed as the local
			// binding, otherwise null. The class object is looked up once and cached.
			if (endpoint == null) {
				// pass this endpoint's socket ID as the local binding when it is a LocalBindingNoListenID
				LocalBindingNoListenID localSocketID = (localBindingNoListenIDClass == null ? (localBindingNoListenIDClass = classForName ("jeus.net.LocalBindingNoListenID")) : localBindingNoListenIDClass).isAssignableFrom (mySocketID.getClass ())?
					(LocalBindingNoListenID) mySocketID : null;
				return connector.getSocketStream (socketID, localSocketID, _tryCount, piggybackedData, connectTimeout, readTimeout, sleepTime);
			}

			Endpoint lockFirst, lockSecond;
			// The lock order comes from needConnect, not from which side calls. If needConnect
			// answers oppositely for the two directions, two endpoints connecting to each other
			// take the locks in the same order.
			if (socketID.needConnect (mySocketID)) {
				lockFirst = this;
				lockSecond = endpoint;
			} else {
				lockFirst = endpoint;
				lockSecond = this;
			}

			synchronized (lockFirst) {
				synchronized (lockSecond) {
					// An existing stream for this socket ID is reused, so the local pair is built
					// only once per target.
					SocketStream connectSockStream = connectionManager.getSocketStream (socketID);
					if (connectSockStream == null) {
						connectSockStream = connectLocalStream (socketID);
						connectSockStream.setSocketID (socketID);

						// The accepting side is created on the target endpoint with this
						// endpoint's socket ID. The two handlers are then each given the other's
						// handler.
						SocketStream acceptSockStream = endpoint.onLocalSocketStream (mySocketID);
						((LocalStreamHandlerImpl)connectSockStream.getEndpoint ()).setLocalStreamHandler (
								(LocalStreamHandlerImpl)acceptSockStream.getEndpoint ());
						((LocalStreamHandlerImpl)acceptSockStream.getEndpoint ()).setLocalStreamHandler (
								(LocalStreamHandlerImpl)connectSockStream.getEndpoint ());
						// This local variable hides the field. The packet carries the connection
						// manager's listen socket ID and the listener's piggyback data, and is the
						// first thing written on the new connecting stream.
						SocketID mySocketID = connectionManager.getLocalListenSocketID ();
						NetworkControlPacket packet = new NetworkControlPacket (1, mySocketID.getConnectionType ());
						packet.setSocketID (mySocketID);
						packet.setData (connectSockStream.getListener ().getPiggybackData (1, connectSockStream, piggybackedData));

						connectSockStream.write (packet);
					}
					return connectSockStream;
				}
			}
		} catch (Exception ex) {
			// Any exception, including a failed cast, is wrapped. node stays null if
			// getConnectionID itself failed.
			throw new ConnectorException ("fail to connect to local endpoint " + node, ex);
		}
	}

	private SocketStream connectLocalStream (SocketID socketID) throws IOException {
		// The listener is told the stream is connected before a handler is attached to it. The
		// stream class depends on the JDK level.
		ConnectionListener listener = listenerFactory.createConnectionListener (null, socketID);
		SocketStream sockStream;
		if (! JeusBootstrapPropertyValues.isUpperJDK4 ())
			sockStream = new LocalStreamImpl (connectionManager, listener, socketID);
		else
			sockStream = new LocalStreamImpl14 (connectionManager, listener, socketID);
		listener.connectionConnected (sockStream);
		StreamHandlerImpl streamHandler = creator.createStreamHandler (null, sockStream, contentHandlerCreator, null, null);
		sockStream.setEndpoint (streamHandler);
		return sockStream;
	}

	public SocketStream onLocalSocketStream (SocketID oppositeSocketID) {
		// The factory must return an AcceptorConnectionListener here, or the cast fails. If
		// creating the handler throws IOException, the stack trace is printed and the stream gets
		// a null handler.
		ConnectionListener listener = listenerFactory.createConnectionListener (null, null);
		SocketStream sockStream;
		if (! JeusBootstrapPropertyValues.isUpperJDK4 ())
			sockStream = new LocalStreamImpl (connectionManager, listener, oppositeSocketID);
		else
			sockStream = new LocalStreamImpl14 (connectionManager, listener, oppositeSocketID);
		((AcceptorConnectionListener) listener).connectionEstablished (sockStream);
		StreamHandlerImpl endpoint = null;
		try {
			endpoint = creator.createStreamHandler (null, sockStream, contentHandlerCreator, null, null);
		} catch (IOException e) {
			e.printStackTrace ();
		}
		sockStream.setEndpoint (endpoint);
		return sockStream;
	}

	public SocketStream getSocketStream (SocketID socketID) throws ConnectorException {
		// One attempt, no piggybacked data and zero connect and read timeouts.
		return getSocketStream (socketID, 1, null, 0, 0);
	}

	public ConnectionManager getConnectionManager () {
		return connectionManager;
	}

	public static void destroyAllActiveEndpoints () {
		if (logger.isLoggable (JeusMessage_Network._410_LEVEL)) {
			logger.log (JeusMessage_Network._410_LEVEL, JeusMessage_Network._410);
		}

		Endpoint[] endpoints;
		// The snapshot and clear happen under the map's lock, and unexport runs outside it; the
		// removals inside unexport then find nothing.
		synchronized (activeEndpointList) {
			endpoints = (Endpoint[]) activeEndpointList.values ().toArray (new Endpoint[0]);
			activeEndpointList.clear ();
		}

		for (int i = 0; i < endpoints.length; i++) {
			Endpoint endpoint = endpoints[i];
			endpoint.unexport ();
		}

		Thread[] closers;
		// Only closer threads present at snapshot time are joined. An interrupted join is printed
		// and the remaining threads are still joined.
		synchronized (closerThreadList) {
			closers = (Thread[]) closerThreadList.toArray (new Thread[closerThreadList.size ()]);
		}

		for (int i = 0; i < closers.length; i++) {
			Thread closer = closers[i];
			try {
				closer.join ();
			} catch (InterruptedException e) {
				e.printStackTrace ();
			}
		}

		if (logger.isLoggable (JeusMessage_Network._411_LEVEL)) {
			logger.log (JeusMessage_Network._411_LEVEL, JeusMessage_Network._411);
		}
	}

	public SocketStream[] getSocketStreams () {
		return connectionManager.getSocketStreams ();
	}

	/**
	 * @param connectionType id of a specific connection you want to send messages to
	 * @param sockStream specific socket stream
	 * @param message messages you want to send
	 * @return true if the message was written to at least one socket stream.
	 */
	public boolean broadcast (int connectionType, SocketStream sockStream, Object message) {
		// A null sockStream sends to every stream of the type; otherwise streams with an equal
		// socket ID are skipped. Write failures are ignored. For example, with three streams, one
		// skipped and one failing, the result is still true.
		boolean written = false;
		SocketStream[] servers = getConnectionManager ().getSocketStreams (connectionType);
		for (int i = 0; i < servers.length; i++) {
			SocketStream server = servers[i];

			if ((sockStream == null) || (! sockStream.getSocketID ().equals (server.getSocketID ()))) {
				try {
					server.write (message);
					written = true;
				} catch (IOException e) {
				}
			}
		}
		return (written);
	}

	public void setConnectTimeout (int connectTimeout) {
		connector.setConnectTimeout (connectTimeout);
	}

	/**
	 * Register a SocketStream that tries to reconnect unconditionally at a regular interval
	 *  when  an exception occurs
	 * @param socketID information on the socket stream that is being watched
	 * @param listener a listener that will be called on reconnection
	 */
	public void registerWatchSocketStream (SocketID socketID, SocketStreamResurrectListener listener) {
		// Uses DEFAULT_WATCH_PERIOD, no piggybacked data and zero timeouts.
		registerWatchSocketStream (socketID, listener, JeusNetProperties.DEFAULT_WATCH_PERIOD, null, 0, 0);
	}

	/**
	 * Register a SocketStream that tries to reconnect unconditionally at a regular interval
	 * when an exception occurs
	 * @param socketID information on the socket stream that is being watched
	 * @param listener a listener that will be called on reconnection
	 * @param period the regular interval of reconnection attempts
	 * @param piggybackedData The contents you want to send to counterpart
	 * @param connectTimeout connect timeout (Milliseconds)
	 * @param readTimeout read timeout (Milliseconds)
	 */
	public synchronized void registerWatchSocketStream (
		SocketID socketID,
		SocketStreamResurrectListener listener,
		long period,
		Object piggybackedData,
		int connectTimeout, int readTimeout) {
		if(watchTaskMap != null){
			// A socket ID already watched is left alone, so its first listener and period stay in
			// effect. The first run waits one period.
			if (! watchTaskMap.containsKey (socketID)) {
				ScheduleTask task = new SocketStreamWatchTask (socketID, listener, this, piggybackedData, connectTimeout, readTimeout);
				ScheduledExecutor.getInstance().scheduleWithFixedDelay (task, period, period);
				watchTaskMap.put (socketID, task);
			}
		} else {
			throw new IllegalStateException("This endpoin is unexported");
		}
	}

	public synchronized void cancelWatchSocketStream (SocketID socketID) {
		if(watchTaskMap != null){
			// An unknown socket ID is a no-op.
			SocketStreamWatchTask task = (SocketStreamWatchTask) watchTaskMap.remove (socketID);
			if(task != null) task.cancelTimer ();
		}
	}

	public int getServerSocketPort () {
		// Needs a listening socket ID; for a NoListenID the acceptor is null.
		return acceptor.getServerSocketPort ();
	}

	public SocketID getMySocketID () {
		return mySocketID;
	}


	public boolean isExported () {
		return isExported;
	}

	/**
	 * Filled on first use by getSocketStream.
	 */
	static Class localBindingNoListenIDClass;

	/**
	 * The ClassNotFoundException becomes an Error, which getSocketStream's catch of Exception does
	 * not wrap.
	 */
	static Class classForName (String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}
}
