package jeus.jms.server.manager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.MessageArchive;
import jeus.jms.server.persistence.Storage;
import jeus.jms.server.util.MessageLifecycle;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.concurrent.SynchronizedInt;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.EmbeddedType;
import jeus.xml.binding.jeusDD.FileStorageType;
import jeus.xml.binding.jeusDD.StorageType;

/**
 * The storage the engine's configuration names, and the numbers the broker gives out: storage
 * IDs of messages (continuing after the highest one stored), of client and cluster entries, and
 * of destinations. A file storage's path (or an embedded one's) is taken relative to the JEUS
 * home; an engine with no storage configured keeps nothing beyond its process.
 */
public class StorageManager {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server.manager");

	private static Storage storage = new Storage(null);
	private static long messageID;
	private static long entryID;
	private static final SynchronizedInt destinationID = new SynchronizedInt(0);

	public static synchronized void initStorage(StorageType type) {
		File dir = null;
		// an embedded database storage (a SAF engine's) is kept in the engine's files too
		EmbeddedType embedded = type == null || type.getDbStorage() == null ? null : type.getDbStorage().getEmbedded();
		if (type != null && (type.getFileStorage() != null || embedded != null)) {
			FileStorageType file = type.getFileStorage();
			String path = file != null ? file.getPath() : embedded.getPath();
			if (path == null || path.length() == 0)
				path = "jms" + File.separator + ClusterManager.LOCAL_BROKER_NAME + File.separator + (file != null ? "filestore" : "embedded");
			dir = new File(path);
			if (!dir.isAbsolute())
				dir = new File(JeusBootstrapPropertyValues.getSystemProperty("jeus.home", "."), path);
		}
		storage = new Storage(dir);
		messageID = Math.max(messageID, storage.getMaxMessageID());
		// entry IDs of another run of the engine must not come back
		entryID = Math.max(entryID, System.currentTimeMillis() << 8);
		logger.info("JMS storage " + storage);
	}

	public static synchronized long getNextMessageID(byte type) {
		return ++messageID;
	}

	public static synchronized long getNextEntryID() {
		if (entryID == 0)
			entryID = System.currentTimeMillis() << 8;
		return ++entryID;
	}

	public static long getNextDestinationID() {
		return destinationID.increment();
	}

	public static MessageArchive getMessageStorage() {
		return storage;
	}

	public static Storage getCurrentStorage() {
		return storage;
	}

	/** Destinations come from the configuration; the store keeps their messages only. */
	public static void initDestination() {
	}

	/** Brings back the durable subscriptions clients made in an earlier run. */
	public static void initSubscription() throws Exception {
		SubscriptionUtil.recoverDurableSubscriptions(storage.loadSubscriptions());
	}

	/**
	 * Gives each queue the messages stored for it, and each durable subscription its own, as they
	 * were when the engine stopped: waiting for a receiver.
	 */
	public static void startRecovery() {
		DestinationManager[] managers = DestinationUtil.getAllDestinationManagers();
		for (int i = 0; i < managers.length; i++) {
			if (!(managers[i].messageManager instanceof DestinationMessageManager))
				continue;
			List messages = managers[i].messageManager.loadMessages();
			for (Iterator it = messages.iterator(); it.hasNext();) {
				ServerMessage message = (ServerMessage) it.next();
				managers[i].changeMemoryUsage(message.occupied());
				managers[i].recoveredProduce(message, MessageLifecycle.QUEUED);
			}
		}
		SubscriptionUtil.recoverMessages();
	}

	public static synchronized void shutdown() {
		storage.close();
	}
}
