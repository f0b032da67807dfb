/*
 * Keeps one process-wide map from JMS client ID to the client entry holding it, so that two
 * connections cannot share an ID unless JMSServerEntry.RI_COMPATIBLE is set. Every method is
 * static and synchronized on the class, so all reads and writes of the map happen under one lock;
 * updateClientID calls the other methods while already holding that lock.
 */
package jeus.jms.server.manager;

import java.util.HashMap;

import javax.jms.InvalidClientIDException;

import jeus.jms.client.JMSServerEntry;
import jeus.jms.server.JMSClientEntry;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public class ConnectionManager {
    private static HashMap<String, JMSClientEntry> clientIDs = new HashMap<>();

	protected static final JeusLogger logger = JeusLogger.getLogger(
            "jeus.jms");

    public synchronized static void registerClientID(String clientID, JMSClientEntry connection) throws InvalidClientIDException {
        // A null ID is ignored: nothing is stored and no exception is thrown.
        if(clientID == null) return;

        // When RI_COMPATIBLE is true, a duplicate ID does not fail; the put below replaces the
        // earlier entry.
        if(clientIDs.containsKey(clientID) && !JMSServerEntry.RI_COMPATIBLE) {
            if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6331_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._6331_LEVEL, JeusMessage_JMS5._6331, new Object[] {clientID, clientIDs.get(clientID)});
            }

            throw new InvalidClientIDException(
                    "clientID [" + clientID + "] is already registered to " + clientIDs.get(clientID));
        }

        if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6332_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6332_LEVEL, JeusMessage_JMS5._6332, new Object[] {clientID, connection});
        }
        clientIDs.put(clientID, connection);
    }

	public synchronized static boolean unregisterClientID(String clientID) {
        if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6333_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6333_LEVEL, JeusMessage_JMS5._6333, clientID);
        }
		return clientIDs.remove(clientID) != null;
	}

	public synchronized static boolean isClientIDActive(String clientID) {
		return clientIDs.containsKey(clientID);
	}

    public synchronized static void updateClientID(String oldID, String updatedID, JMSClientEntry connection) throws InvalidClientIDException {
        // Before anything is removed, the new ID is checked for a clash, so a rejected change
        // leaves the old registration in place.
        if(oldID != null && oldID.equals(updatedID)) return;

        if(clientIDs.containsKey(updatedID))
            throw new InvalidClientIDException("clientID [" + updatedID + "] is already registered to " + clientIDs.get(updatedID));

        if(oldID != null)unregisterClientID(oldID);
        // This call cannot hit the duplicate check, because the new ID was already tested above
        // under the same lock.
        registerClientID(updatedID, connection);        
    }
}
