/*
 * Keeps one callback per consumer ID, each pairing the ID with a JMSEntry, and sends the same
 * admin request to every registered entry for start, count change, suspend and resume. Each
 * request goes through sendMessage, which sets a fixed target ID and the callback's consumer ID.
 * The last count given to changeRequest is stored in current, and start sends that value. Resume
 * removes a callback whose send fails; the other broadcasts only print the stack trace and keep
 * it.
 */
package jeus.jms.server.manager;

import java.util.Map;

import javax.jms.JMSException;

import jeus.jms.common.JMSEntry;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.util.LinkedHashMap;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public class ClusterCallbackManager { 
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
	
	/**
	 * The last count given to changeRequest. It stays 0 until the first change and is what start
	 * sends to every callback.
	 */
	private int current;
	/**
	 * Keyed by Integer consumer ID. Registering an ID that is already present replaces its earlier
	 * callback.
	 */
	private Map producers = new LinkedHashMap();
	
	public synchronized void registerCallback(int consumerID, JMSEntry entry) {
		producers.put(new Integer(consumerID), new PeerCallback(consumerID, entry));
	}
	
	public synchronized void unregisterCallback(int consumerID) {
		producers.remove(new Integer(consumerID));
	}
	
	public synchronized void start() {
		// Copying the values to an array lets each broadcast loop over a fixed snapshot, so resume
		// can remove entries from the map during its loop.
		PeerCallback[] callbacks = (PeerCallback[]) producers.values().toArray(new PeerCallback[0]);
		for (int i=0; i < callbacks.length; i++) {
			PeerCallback callback = callbacks[i];
			try { 
				callback.start();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}
	
	public synchronized void changeRequest(int count) {
		PeerCallback[] callbacks = (PeerCallback[]) producers.values().toArray(new PeerCallback[0]);
		for (int i=0; i < callbacks.length; i++) {
			PeerCallback callback = callbacks[i];
			try { 
				callback.changeRequest(count);
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
		// current is stored only after every callback has been sent the new count, including
		// callbacks whose send failed.
		current = count;
	}
	
	public synchronized void suspend() {
		PeerCallback[] callbacks = (PeerCallback[]) producers.values().toArray(new PeerCallback[0]);
		for (int i=0; i < callbacks.length; i++) {
			PeerCallback callback = callbacks[i];
			try { 
				callback.suspend();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}
	
	public synchronized void resume() {
		PeerCallback[] callbacks = (PeerCallback[]) producers.values().toArray(new PeerCallback[0]);
		for (int i=0; i < callbacks.length; i++) {
			PeerCallback callback = callbacks[i];
			try { 
				callback.resume();
			} catch(JMSException e) {
				if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6671_LEVEL)) {
					LogUtils.log(logger, JeusMessage_JMS5._6671_LEVEL, JeusMessage_JMS5._6671, new Integer(callback.consumerID), e);
				}
				if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6672_LEVEL)) {
					LogUtils.log(logger, JeusMessage_JMS5._6672_LEVEL, JeusMessage_JMS5._6672, new Integer(callback.consumerID));
				}
				// A consumer whose resume request fails is dropped and gets no later broadcasts
				// until it registers again.
				producers.remove(new Integer(callback.consumerID));
			}
		}
	}
	
	/**
	 * Reads current without taking the lock that changeRequest holds while writing it.
	 */
	public int getCurrent() {
		return current;
	} 
	
	/**
	 * This is an inner (non-static) class so that start can read the manager's current count.
	 */
	private class PeerCallback {
		private int consumerID; 
		private JMSEntry entry;
		
		private PeerCallback(int consumerID, JMSEntry entry) {
			this.consumerID = consumerID;
			this.entry = entry;
		}
		
		private void changeRequest(int count) throws JMSException {
			// Same request that start() sends, with the new count.
			AdminMessage request = MessageUtil.createAdminMessage((byte) 33);
			request.setIntegerFlag(count);
			request.setBooleanFlag(true);
			sendMessage(request);
		}
		
		public void start() throws JMSException {
			AdminMessage request = MessageUtil.createAdminMessage((byte) 33);
			request.setIntegerFlag(current);
			request.setBooleanFlag(true);
			sendMessage(request);
		}
		
		private void suspend() throws JMSException {
			AdminMessage request = MessageUtil.createAdminMessage((byte) 34);
			sendMessage(request);
		}
		
		private void resume() throws JMSException {
			AdminMessage request = MessageUtil.createAdminMessage((byte) 35);
			sendMessage(request);
		}
		
		/**
		 * Every request passes through here, so all four request kinds share the same target ID
		 * and carry this callback's consumer ID.
		 */
		private void sendMessage(AdminMessage request) throws JMSException {
			request.setTargetID((byte) 31);
			request.setConsumerID(consumerID);
			entry.sendRequestMessage(request);
		}
	}
}
