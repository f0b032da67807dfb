package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.MessageID;
import jeus.jms.server.message.ServerMessage;
import jeus.util.LinkedHashMap;

/**
 * The messages of a queue that no receiver took yet, in arrival order (those routed here by a
 * peer to be consumed locally go ahead of the rest). Messages a receiver holds unacknowledged are
 * kept apart, by message ID, so that they can be returned when the receiver goes.
 */
public class DestinationQueue {
	private final JeusDestination destination;
	private final LinkedList queue = new LinkedList();
	private final LinkedHashMap unacked = new LinkedHashMap();
	private boolean suspended;

	public DestinationQueue(JeusDestination destination) {
		this.destination = destination;
	}

	/**
	 * Keeps a message no receiver took.
	 *
	 * @param local
	 *            whether it is to be consumed on this broker only
	 */
	public synchronized void dispatchMessage(ServerMessage message, boolean local) {
		if (queue.contains(message))
			return;
		if (local) {
			message.setLocalConsume(true);
			// behind the ones routed here before it, ahead of the rest
			int at = 0;
			for (Iterator i = queue.iterator(); i.hasNext() && ((ServerMessage) i.next()).isLocalConsume();)
				at++;
			queue.add(at, message);
		} else
			queue.addLast(message);
	}

	/** Takes every held message out, in order, for distribution again. */
	public synchronized List removeQueuedMessages() {
		if (suspended)
			return new ArrayList();
		List result = new ArrayList(queue);
		queue.clear();
		return result;
	}

	/** a copy of the held messages, in order */
	public synchronized List getQueue() {
		return new ArrayList(queue);
	}

	public synchronized int getQueueSize() {
		return queue.size();
	}

	public synchronized boolean isEmpty() {
		return queue.isEmpty();
	}

	public synchronized ServerMessage removeMessage(MessageID id) {
		for (Iterator i = queue.iterator(); i.hasNext();) {
			ServerMessage message = (ServerMessage) i.next();
			if (id.equals(message.getMessageID())) {
				i.remove();
				return message;
			}
		}
		return null;
	}

	/** @return the number of messages dropped */
	public synchronized int clearAll() {
		int size = queue.size() + unacked.size();
		queue.clear();
		unacked.clear();
		return size;
	}

	public synchronized void setSuspend(boolean suspend) {
		this.suspended = suspend;
	}

	/** Puts the messages receivers held unacknowledged back ahead of the held ones. */
	public synchronized void returnUnackedMessages() {
		List returned = new ArrayList(unacked.values());
		unacked.clear();
		for (Iterator i = returned.iterator(); i.hasNext();)
			((ServerMessage) i.next()).setJMSRedelivered(true);
		queue.addAll(0, returned);
	}

	/** A recovered message a receiver had not acknowledged when the broker stopped. */
	public synchronized void recoverAcknowledge(ServerMessage message) {
		unacked.put(message.getMessageID(), message);
	}

	public synchronized void recoverAcknowledges(LinkedHashMap acks) {
		for (Iterator i = acks.values().iterator(); i.hasNext();)
			recoverAcknowledge((ServerMessage) i.next());
	}

	/**
	 * Hands the first held message the request selects to it (a synchronous receive).
	 *
	 * @return the message handed over, null when none is selected
	 */
	public ServerMessage acquireSyncMessage(MessageRequest request) {
		ServerMessage found = null;
		synchronized (this) {
			if (suspended)
				return null;
			for (Iterator i = queue.iterator(); i.hasNext();) {
				ServerMessage message = (ServerMessage) i.next();
				if (request.isSelectedMessage(message)) {
					i.remove();
					found = message;
					break;
				}
			}
		}
		if (found != null)
			request.execute(found);
		return found;
	}

	public String toString() {
		return "DestinationQueue[" + destination + ", " + getQueueSize() + "]";
	}
}
