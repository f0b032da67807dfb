package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jeus.jms.server.message.ServerMessage;

/**
 * The local receivers of a queue as one member of the queue's distribution: a message given to
 * the group goes to one of its receivers, chosen by the queue's local distribution type (1
 * server-weighted, 2 consumer-weighted: each local receiver weighs one, so they take turns as with
 * 3 round-robin; 4 random: a receiver picked at random), or else the next one that selects it.
 */
public class SubscriptionGroupManager extends AbstractSubscriptionManager {
	private final List members = new ArrayList();
	private final byte type;
	private int next;

	public SubscriptionGroupManager(QueueManager queue, byte type) {
		super(null, LOCAL_SUBSCRIPTIONS, queue, false);
		this.type = type;
	}

	public synchronized void addSubscriptionManager(SubscriptionManager manager) {
		members.add(manager);
	}

	public synchronized void removeSubscriber(long id) {
		for (Iterator i = members.iterator(); i.hasNext();)
			if (((AbstractSubscriptionManager) i.next()).getId() == id)
				i.remove();
	}

	public synchronized int getSize() {
		return members.size();
	}

	/** whether a receiver of the group has a consumer with a message listener */
	public synchronized boolean hasAsyncSubscription() {
		for (Iterator i = members.iterator(); i.hasNext();) {
			SubscriptionManager member = (SubscriptionManager) i.next();
			if (member.isActive() && member.listening)
				return true;
		}
		return false;
	}

	public void setWeightOnSize() {
		setWeight(Math.max(1, getSize()));
	}

	/** The receivers changed: the turn starts again. */
	public synchronized void updated() {
		next = 0;
	}

	public boolean enqueueMessage(ServerMessage message) {
		return distribute(message);
	}

	public boolean distribute(ServerMessage message) {
		List candidates;
		int start;
		synchronized (this) {
			if (members.isEmpty())
				return false;
			candidates = new ArrayList(members);
			start = type == 4 ? (int) (Math.random() * candidates.size()) : next % candidates.size();
		}
		for (int n = 0; n < candidates.size(); n++) {
			int index = (start + n) % candidates.size();
			SubscriptionManager member = (SubscriptionManager) candidates.get(index);
			if (member.enqueueMessage(message)) {
				synchronized (this) {
					next = index + 1;
				}
				return true;
			}
		}
		return false;
	}

	public synchronized List getJMSConsumers() {
		List result = new ArrayList();
		for (Iterator i = members.iterator(); i.hasNext();) {
			SubscriptionManager manager = (SubscriptionManager) i.next();
			if (manager.getMessageConsumer() != null)
				result.add(manager.getMessageConsumer());
		}
		return result;
	}

	public void shutdown() {
		List all;
		synchronized (this) {
			all = new ArrayList(members);
			members.clear();
		}
		for (Iterator i = all.iterator(); i.hasNext();)
			((SubscriptionManager) i.next()).shutdown();
	}

	public String toString() {
		return "SGM[" + destName + ", " + getSize() + "]";
	}
}
