/*
 * Runs the client side of distributed transactions for a thread that is not served by a local
 * transaction server. init configures everything once, opening a link manager to remote
 * transaction managers, a response map and a per-thread context, and installing
 * ClientContextSenderReceiver. create binds a new RemoteGTID to the calling thread, and
 * specifyGTID fills it from received context bytes. commit and rollback send a request over a
 * link, park the RemoteGTID in responseCollector and block on its collector. remoteCommitResponse
 * hands the remote reply to that collector. init must run before commit or rollback, and both of
 * them always clear the thread's context when they finish.
 */
package jeus.transaction.client;

import java.util.Hashtable;

import javax.transaction.HeuristicMixedException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.Xid;

import jeus.descriptor.jeusserver.TransactionManagerDescriptor;
import jeus.transaction.ContextSenderReceiver;
import jeus.transaction.GTID;
import jeus.transaction.TMConfig;
import jeus.transaction.TMException;
import jeus.transaction.TMServer;
import jeus.transaction.TxStatus;
import jeus.transaction.comm.TMLink;
import jeus.transaction.comm.TMLinkManager;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.Utility;
import jeus.util.message.JeusMessage_TM0;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.util.properties.JeusTMPropertyValues;

public final class TMClient {

	private static final transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

	/**
	 * Holds the current thread's RemoteGTID. init replaces it with a fresh ThreadLocal, so any
	 * context set before init is lost.
	 */
	public static ThreadLocal contexts = new ThreadLocal();

	/**
	 * Entries exist only while a thread waits in commit or rollback, and each is keyed by the
	 * RemoteGTID itself.
	 */
	static Hashtable responseCollector;		// response collector for remote commit or rollback.
	static TMLinkManager linkManager;		// link manager to remote TM's.
	private static byte[] ipaddr;
	public static final byte tmClientStartPort = 30;
	/**
	 * Stays 0 unless jeus.tm.port is set and no descriptor is given. After init it holds the port
	 * returned by linkManager.init.
	 */
	private static int port;
	public static boolean initialized = false;
	private static final Object initialSync = new Object();

	// link pool settings
	private static int tmMin = 2;
	/**
	 * These pool values can be overridden by system properties only when init gets a null
	 * descriptor. The resizing period of 3600000 ms is one hour.
	 */
	private static int tmMax = 10;
	private static long tmResizingPeriod = 3600000;
	private static int tmCapacity = 10000;

	/**
	 * Returns without doing anything if already initialized or if the server-side TM is running.
	 * In the second case isClientTM stays unset and initialized stays false.
	 */
	public static void init(TransactionManagerDescriptor desc) throws TMException {

		synchronized (initialSync) {
			if (initialized) {
				if (logger.isLoggable(JeusMessage_TM0._1301_LEVEL))
					logger.logp(JeusMessage_TM0._1301_LEVEL, "TMClient", "init", JeusMessage_TM0._1301);
				return;
			}
			if (TMServer.isInitialized()) {
				return;
			}

			JeusTMPropertyValues.isClientTM = true;

			if (logger.isLoggable(JeusMessage_TM0._1302_LEVEL))
				logger.logp(JeusMessage_TM0._1302_LEVEL, "TMClient", "init", JeusMessage_TM0._1302);

			try {
				getEnvironments(desc);
				// Folds the clock into an int; for example 4294967300 % 2147483647 = 6. The value
				// is passed to the link manager as its start time.
				int starttime = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
				linkManager = new TMLinkManager(TMConfig.nonBlocking, false);
				// tmCapacity is only the initial size of the table, not a limit.
				responseCollector = new Hashtable(tmCapacity);
				contexts = new ThreadLocal();
				port = linkManager.init(ipaddr, port, starttime, -1, tmMin, tmMax, tmResizingPeriod);


				ContextSenderReceiver.setContextSenderReceiver(new ClientContextSenderReceiver());

				initialized = true;
			} catch (Throwable t) {
				throw new TMException(JeusMessage_TM0._1303, t);
			}
			initialized = true;
		}

		if (logger.isLoggable(JeusMessage_TM0._1304_LEVEL))
			logger.logp(JeusMessage_TM0._1304_LEVEL, "TMClient", "init", JeusMessage_TM0._1304);
	}

	/**
	 * Reads the local address and then the configuration, either from the descriptor or from
	 * jeus.tm.* system properties.
	 */
	private static void getEnvironments(TransactionManagerDescriptor desc) throws Exception {

		if (logger.isLoggable(JeusMessage_TM0._1307_LEVEL))
			logger.logp(JeusMessage_TM0._1307_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1307);

		if (logger.isLoggable(JeusMessage_TM0._1308_LEVEL))
			logger.logp(JeusMessage_TM0._1308_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1308); // DONOTTRANS

		String s = JeusNetPropertyValues.LOCAL_FULL_HOSTNAME;

		if (logger.isLoggable(JeusMessage_TM0._1309_LEVEL))
			logger.logp(JeusMessage_TM0._1309_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1309, s);

		ipaddr = JeusNetPropertyValues.getLocalInetAddress().getAddress();
		
		if (logger.isLoggable(JeusMessage_TM0._1310_LEVEL))
			logger.logp(JeusMessage_TM0._1310_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1310, Utility.getDump(ipaddr));
		
		// With a descriptor, TMConfig.configure handles the rest, and port and the pool values
		// keep their current settings.
		if (desc != null) {
			if (logger.isLoggable(JeusMessage_TM0._1311_LEVEL))
				logger.logp(JeusMessage_TM0._1311_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1311);
			TMConfig.configure(desc);
		} else {
			if (logger.isLoggable(JeusMessage_TM0._1312_LEVEL))
				logger.logp(JeusMessage_TM0._1312_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1312);
			// A SecurityException stops the remaining property reads but keeps the values already
			// read. A NumberFormatException is not caught here and reaches init.
			try {
				TMConfig.configure(null);
				s = System.getProperty("jeus.tm.port");	// DONOTTRANS
				if (s != null) port = Integer.parseInt(s);
				
				if (logger.isLoggable(JeusMessage_TM0._1313_LEVEL))
					logger.logp(JeusMessage_TM0._1313_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1313, String.valueOf(port));
	
				s = System.getProperty("jeus.tm.tmMin");	// DONOTTRANS
				if (s != null) tmMin = Integer.parseInt(s);
				
				if (logger.isLoggable(JeusMessage_TM0._1317_LEVEL))
					logger.logp(JeusMessage_TM0._1317_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1317, String.valueOf(tmMin));
	
				s = System.getProperty("jeus.tm.tmMax");	// DONOTTRANS
				if (s != null) tmMax = Integer.parseInt(s);
				
				if (logger.isLoggable(JeusMessage_TM0._1319_LEVEL))
					logger.logp(JeusMessage_TM0._1319_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1319, String.valueOf(tmMax));
	
				s = System.getProperty("jeus.tm.resizingPeriod");	// DONOTTRANS
				if (s != null) tmResizingPeriod = Long.parseLong(s);
				
				if (logger.isLoggable(JeusMessage_TM0._1320_LEVEL))
					logger.logp(JeusMessage_TM0._1320_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1320, String.valueOf(tmResizingPeriod));
	
				s = System.getProperty("jeus.tm.tmCapacity");	// DONOTTRANS
				if (s != null) tmCapacity = Integer.parseInt(s);
				
				if (logger.isLoggable(JeusMessage_TM0._1321_LEVEL))
					logger.logp(JeusMessage_TM0._1321_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1321, String.valueOf(tmCapacity));
			} catch (SecurityException t) {
				if (logger.isLoggable(JeusMessage_TM0._1323_LEVEL))
					logger.logp(JeusMessage_TM0._1323_LEVEL, "TMClient", "getEnvironments", JeusMessage_TM0._1323);
			}
		}
	}

	// for client impl.

	static void create(Xid xid, long timeout) throws NotSupportedException {
		if (logger.isLoggable(JeusMessage_TM0._1324_LEVEL))
			logger.logp(JeusMessage_TM0._1324_LEVEL, "TMClient", "create", JeusMessage_TM0._1324, String.valueOf(timeout));
		// A thread may hold only one valid transaction. An invalidated leftover context is simply
		// replaced.
		RemoteGTID rgtid = (RemoteGTID) contexts.get();

		if (rgtid != null && !rgtid.isInvalid()) {
			if (logger.isLoggable(JeusMessage_TM0._1325_LEVEL))
				logger.logp(JeusMessage_TM0._1325_LEVEL, "TMClient", "create", JeusMessage_TM0._1325, contexts.get());
			throw new NotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_TM0._1325, contexts.get()));
		}

		rgtid = new RemoteGTID(xid, timeout);

		if (logger.isLoggable(JeusMessage_TM0._1326_LEVEL))
			logger.logp(JeusMessage_TM0._1326_LEVEL, "TMClient", "create", JeusMessage_TM0._1326, rgtid);

		contexts.set(rgtid);

		if (logger.isLoggable(JeusMessage_TM0._1327_LEVEL))
			logger.logp(JeusMessage_TM0._1327_LEVEL, "TMClient", "create", JeusMessage_TM0._1327, rgtid);
	}

	/**
	 * Requires a context created on this same thread, because the cast of a null context makes the
	 * call fail.
	 */
	public static void specifyGTID(byte[] ctx) {
		if (logger.isLoggable(JeusMessage_TM0._1328_LEVEL))
			logger.logp(JeusMessage_TM0._1328_LEVEL, "TMClient", "specifyGTID", JeusMessage_TM0._1328, Utility.getDump(ctx));
		((RemoteGTID) contexts.get()).specifyGTID(ctx);
	}
	/**
	 * Commits the calling thread's transaction through the remote TM named in its RemoteGTID and
	 * blocks for the reply for up to TMConfig.commitTO.
	 */
	static void commit() throws RollbackException, HeuristicMixedException, SecurityException, IllegalStateException, SystemException {

		try {
			if (logger.isLoggable(JeusMessage_TM0._1329_LEVEL))
				logger.logp(JeusMessage_TM0._1329_LEVEL, "TMClient", "commit", JeusMessage_TM0._1329);
	
			RemoteGTID rgtid = (RemoteGTID)contexts.get();
	
			// no transaction associated
			if (rgtid == null) {
	
				if (logger.isLoggable(JeusMessage_TM0._1330_LEVEL))
					logger.logp(JeusMessage_TM0._1330_LEVEL, "TMClient", "commit", JeusMessage_TM0._1330, Thread.currentThread());
				throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM0._1330, Thread.currentThread()));
			}
	
			if (logger.isLoggable(JeusMessage_TM0._1331_LEVEL))
				logger.logp(JeusMessage_TM0._1331_LEVEL, "TMClient", "commit", JeusMessage_TM0._1331, new Object[] {Thread.currentThread(), rgtid});
	
			// Invalidated before any branch, so the rollback-only path can pass it straight to
			// rollback, which skips its own thread-context lookup.
			rgtid.invalidate();
			if (rgtid.isRollbackOnly()) {
				if (logger.isLoggable(JeusMessage_TM0._1333_LEVEL))
					logger.logp(JeusMessage_TM0._1333_LEVEL, "TMClient", "commit", JeusMessage_TM0._1333);
				rollback(rgtid);
				if (logger.isLoggable(JeusMessage_TM0._1334_LEVEL))
					logger.logp(JeusMessage_TM0._1334_LEVEL, "TMClient", "commit", JeusMessage_TM0._1334);
				throw new RollbackException();
			}
	
			// no participant returned
			if (rgtid.isUnspecified()) {
				if (logger.isLoggable(JeusMessage_TM0._1335_LEVEL))
					logger.logp(JeusMessage_TM0._1335_LEVEL, "TMClient", "commit", JeusMessage_TM0._1335, rgtid);
				return;
			}
	
			byte response;
			try {
				TMLink link = linkManager.getLink(rgtid.getTMInfo());
				// Registered before the request is sent, so a reply that arrives at once still
				// finds a waiter.
				responseCollector.put(rgtid, rgtid);
				link.remoteCommit(rgtid.getLTID(), true);
				response = rgtid.collector.waiting(TMConfig.commitTO);
			} catch (Throwable t) {
				if (logger.isLoggable(JeusMessage_TM0._1336_LEVEL))
					logger.logp(JeusMessage_TM0._1336_LEVEL, "TMClient", "commit", JeusMessage_TM0._1336, rgtid, t);
				throw new SystemException();
			} finally {
				// Removed in every case, so a reply arriving after a timeout or error is dropped
				// by remoteCommitResponse.
				responseCollector.remove(rgtid);
			}
	
			if (logger.isLoggable(JeusMessage_TM0._1337_LEVEL))
				logger.logp(JeusMessage_TM0._1337_LEVEL, "TMClient", "commit", JeusMessage_TM0._1337, TxStatus.getState(response));
	
			// response codes from the remote TM
			switch (response) {
			case 0:
				return;
			case 1:
				throw new RollbackException();
			case 4:
				throw new HeuristicMixedException();
			}
		} finally {
			// Clears the thread's context even when commit throws, which lets a new create succeed
			// afterwards.
			contexts.set(null);
		}
	}

	/**
	 * Called when a remote TM answers. It wakes the thread blocked in commit or rollback, if one
	 * is still registered.
	 */
	public static void remoteCommitResponse(GTID gtid, byte response) {
		if (logger.isLoggable(JeusMessage_TM0._1338_LEVEL))
			logger.logp(JeusMessage_TM0._1338_LEVEL, "TMClient", "remoteCommitResponse", JeusMessage_TM0._1338, new Object[] {TxStatus.getState(response), gtid});
		RemoteGTID rgtid = (RemoteGTID)responseCollector.get(gtid);
		if (rgtid == null) {
			if (logger.isLoggable(JeusMessage_TM0._1339_LEVEL))
				logger.logp(JeusMessage_TM0._1339_LEVEL, "TMClient", "remoteCommitResponse", JeusMessage_TM0._1339);
			// The reply is discarded when no thread is waiting.
			return; // no thread is waiting. 
		}
		rgtid.collector.received(response);
	}

	/**
	 * A null argument means the calling thread's transaction. A non-null one comes from commit and
	 * is already invalidated.
	 */
	static void rollback(RemoteGTID rgtid) throws IllegalStateException, SecurityException, SystemException {

		try {
			if (rgtid == null) {
	
				if (logger.isLoggable(JeusMessage_TM0._1340_LEVEL))
					logger.logp(JeusMessage_TM0._1340_LEVEL, "TMClient", "rollback", JeusMessage_TM0._1340, rgtid);
				rgtid = (RemoteGTID)contexts.get();
	
				// no transaction associated
				if (rgtid == null) {
	
					if (logger.isLoggable(JeusMessage_TM0._1341_LEVEL))
						logger.logp(JeusMessage_TM0._1341_LEVEL, "TMClient", "rollback", JeusMessage_TM0._1341, Thread.currentThread());
					throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM0._1341, Thread.currentThread()));
				}
	
				if (logger.isLoggable(JeusMessage_TM0._1342_LEVEL))
					logger.logp(JeusMessage_TM0._1342_LEVEL, "TMClient", "rollback", JeusMessage_TM0._1342, new Object[] {Thread.currentThread(), rgtid});
	
				rgtid.invalidate();
			}
	
			if (logger.isLoggable(JeusMessage_TM0._1344_LEVEL))
				logger.logp(JeusMessage_TM0._1344_LEVEL, "TMClient", "rollback", JeusMessage_TM0._1344, rgtid);
	
			// no participant returned
			if (rgtid.isUnspecified()) {
				if (logger.isLoggable(JeusMessage_TM0._1345_LEVEL))
					logger.logp(JeusMessage_TM0._1345_LEVEL, "TMClient", "rollback", JeusMessage_TM0._1345, rgtid);
				return;
			}
	
			try {
				TMLink link = linkManager.getLink(rgtid.getTMInfo());
				responseCollector.put(rgtid, rgtid);
				// The false flag turns the same remote call into a rollback request. The reply
				// value is ignored, and only its arrival or the timeout ends the wait.
				link.remoteCommit(rgtid.getLTID(), false);
				rgtid.collector.waiting(TMConfig.commitTO);
			} catch (Throwable t) {
				if (logger.isLoggable(JeusMessage_TM0._1346_LEVEL))
					logger.logp(JeusMessage_TM0._1346_LEVEL, "TMClient", "rollback", JeusMessage_TM0._1346, rgtid, t);
				throw new SystemException();
			} finally {
				responseCollector.remove(rgtid);
			}
		} finally {
			// As in commit, the thread's context is cleared even on failure.
			contexts.set(null);
		}
	}

	/**
	 * Returns null when the calling thread has no transaction context.
	 */
	public static RemoteGTID getRemoteGTID() {
		RemoteGTID rtgid = (RemoteGTID) contexts.get();

		if (logger.isLoggable(JeusMessage_TM0._1347_LEVEL))
			logger.logp(JeusMessage_TM0._1347_LEVEL, "TMClient", "getRemoteGTID", JeusMessage_TM0._1347, new Object[] {Thread.currentThread(), rtgid});

		return rtgid;
	}
}
