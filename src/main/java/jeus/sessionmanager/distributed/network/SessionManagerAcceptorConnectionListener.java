/*
 * Serves each connection accepted by the session acceptor: it routes incoming byte-array messages
 * to its MessageHandler and runs delegated work on the shared executor. When a peer connects, each
 * registered session manager whose backup address matches the peer's socket ID is asked to dump
 * its backup. A close that is not a cross-connection tears the listener down. The destroyed flag
 * is set first, and then the handler, manager map and executor are dropped. After that, every
 * event method returns early.
 */
package jeus.sessionmanager.distributed.network;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import jeus.net.AcceptorConnectionListenerSupport;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketStream;
import jeus.net.impl.CrossConnectionException;
import jeus.net.impl.SocketStream14;
import jeus.sessionmanager.Constants;
import jeus.sessionmanager.distributed.DistributedSessionManager;
import jeus.util.concurrent50.concurrent.Executor;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Session3;

/**
 * Connection listener of the session manager acceptor that receives a message
 * and event.
 * <p>
 *
 */
public class SessionManagerAcceptorConnectionListener extends
		AcceptorConnectionListenerSupport {

	private static final JeusLogger logger = Constants.DISTRIBUTED_SESSION_LOGGER;

	private Executor pooledExecutor;

	private MessageHandler handler;

	private ConcurrentHashMap managerMap;

	/**
	 * Set once, on a close that is not a cross-connection, and never reset. Each event method
	 * checks it before using the fields that the close nulls.
	 */
	private boolean destoyed;

	public SessionManagerAcceptorConnectionListener(MessageHandler handler,
			ConcurrentHashMap managerMap, Executor pooledExecutor) {

		this.handler = handler;
		this.managerMap = managerMap;
		this.pooledExecutor = pooledExecutor;
		this.destoyed = false;
	}

	public void connectionClosed(Exception e, SocketStream sockStream) {
		// A cross-connection close is only logged. The handler, map and executor stay in place, so
		// the listener keeps working.
		if (e != null && e instanceof CrossConnectionException) {
			if (logger.isLoggable(JeusMessage_Session3._37121_LEVEL)) {
				logger.log(JeusMessage_Session3._37121_LEVEL,
						JeusMessage_Session3._37121, sockStream.getSocketID());
			}
		} else {
			if (logger.isLoggable(JeusMessage_Session3._37118_LEVEL)) {
				if (e == null) {
					logger.log(JeusMessage_Session3._37118_LEVEL,
							JeusMessage_Session3._37118, sockStream
									.getSocketID());
				} else {
					logger
							.log(JeusMessage_Session3._37118_LEVEL,
									JeusMessage_Session3._37118, sockStream
											.getSocketID(), e);
				}
			}
			
			// Set before the fields are nulled, so that later receiveMessage and runDelegatedTask
			// calls return early instead of using a null handler or executor.
			destoyed = true;
			
			if (handler != null) {
				handler.destroy();
				handler = null;
			}
			
			managerMap = null;
			pooledExecutor = null;
		}
	}

	public void connectionAccepted(SocketStream sockStream, int connectionType,
			Object piggybackedData) {
		
		if (logger.isLoggable(JeusMessage_Session3._37119_LEVEL)) {
			logger.log(JeusMessage_Session3._37119_LEVEL,
					JeusMessage_Session3._37119, sockStream.getSocketID());
		}

		if(destoyed) {
			if (logger.isLoggable(JeusMessage_Session3._37117_LEVEL))
				logger.log(JeusMessage_Session3._37117_LEVEL,
						JeusMessage_Session3._37117, sockStream.getSocketID());
			
			return;
		}
		
		// Compares each manager's backup address with the connecting peer's socket ID. A peer that
		// is the backup of two managers causes two dumps.
		Iterator iter = managerMap.values().iterator();
		while (iter.hasNext()) {
			DistributedSessionManager manager = (DistributedSessionManager) iter
					.next();
			SCAddress backup = manager.getLocalId().getBackupAddress();
			if (backup != null && backup.equals(sockStream.getSocketID())) {
				manager.dumpBackup();
			}
		}
	}

	public void connectionAllowed(SocketStream sockStream,
			NetworkControlPacket packet, int connectionType,	
			Object piggybackedData) throws IOException {
		
		if (logger.isLoggable(JeusMessage_Session3._37120_LEVEL)) {
			logger.log(JeusMessage_Session3._37120_LEVEL,
					JeusMessage_Session3._37120, sockStream.getSocketID());
		}

		if(destoyed) {
			if (logger.isLoggable(JeusMessage_Session3._37117_LEVEL))
				logger.log(JeusMessage_Session3._37117_LEVEL,
						JeusMessage_Session3._37117, sockStream.getSocketID());
			
			return;
		}

		// Stays false if any dumpBackup call throws. The control packet is still written in
		// finally, and the stream is then destroyed.
		boolean accepted = false;

		try {
			Iterator iter = managerMap.values().iterator();
			while (iter.hasNext()) {
				DistributedSessionManager manager = (DistributedSessionManager) iter
						.next();
				SCAddress backup = manager.getLocalId().getBackupAddress();
				if (backup != null && backup.equals(sockStream.getSocketID())) {
					manager.dumpBackup();
				}
			}

			accepted = true;
		} catch (Throwable e) {
			if (logger.isLoggable(JeusMessage_Session3._37124_LEVEL)) {
				logger.log(JeusMessage_Session3._37124_LEVEL,
						JeusMessage_Session3._37124, sockStream.getSocketID(),
						e);
			}
		} finally {
			// Runs whether or not the loop succeeded. If this write throws IOException, the
			// exception leaves the method before the destroy below.
			sockStream.write(packet);
		}

		if (!accepted) {
			sockStream.destroy();
		}
	}

	public void receiveMessage(Object obj, SocketStream sockStream,
			Object controlInfo) {
		// Null payloads, non-byte-array payloads and a null stream are logged and dropped without
		// reaching the handler.
		if (obj == null || !(obj instanceof byte[]) || sockStream == null) {
			if (logger.isLoggable(JeusMessage_Session3._37107_LEVEL)) {
				logger.log(JeusMessage_Session3._37107_LEVEL,
						JeusMessage_Session3._37107, new Exception(
								"failed to handle a message"));
			}
			return;
		}
		
		if(destoyed) {
			if (logger.isLoggable(JeusMessage_Session3._37117_LEVEL))
				logger.log(JeusMessage_Session3._37117_LEVEL, 
						JeusMessage_Session3._37117, sockStream.getSocketID());
			
			return;
		}
		
		// The cast assumes the endpoint delivers SocketStream14 instances. The handler receives
		// the stream so that it can reply on it.
		handler.handleMessage((byte[]) obj, (SocketStream14) sockStream);
	}

	public void runDelegatedTask(Runnable messageProcessor,
			boolean isReplyPacket, Object message) {
		// Reads the field once, so the null check and execute use the same reference even if
		// connectionClosed nulls the field in between.
		Executor executor = pooledExecutor;
		if (destoyed || executor == null) {
			return;
		}
		executor.execute(messageProcessor);
	}
}
