package jeus.jms.server.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jeus.jms.server.manager.AbstractSubscriptionManager;

/**
 * Chooses which member of a queue's distribution (its local receivers as a group, and the
 * subscriptions of peer brokers) takes a message. Members are weighted: a member takes as many
 * messages in turn as its weight before the next one's turn.
 */
public abstract class MessageDistributor {
	/** subscription ID -> AbstractSubscriptionManager, shared with the queue, which changes it */
	protected final Map managers;
	protected final boolean cluster;
	/** the member whose turn it is */
	protected Object turn;

	protected MessageDistributor(Map managers, boolean cluster) {
		this.managers = managers;
		this.cluster = cluster;
	}

	protected List getMembers() {
		synchronized (managers) {
			return new ArrayList(managers.values());
		}
	}

	/** The members changed: every turn starts again. */
	public void updated() {
		for (Iterator i = getMembers().iterator(); i.hasNext();)
			((AbstractSubscriptionManager) i.next()).resetLoaded();
	}

	/**
	 * @return true when a member took the message
	 */
	public boolean distribute(ServerMessage message) {
		List members = order(getMembers());
		// first the members whose turn it is, then any that takes it
		for (Iterator i = members.iterator(); i.hasNext();) {
			AbstractSubscriptionManager member = (AbstractSubscriptionManager) i.next();
			if (member.checkLoadable() && member.enqueueMessage(message)) {
				member.increaseLoaded();
				turn = member;
				return true;
			}
		}
		for (Iterator i = members.iterator(); i.hasNext();) {
			AbstractSubscriptionManager member = (AbstractSubscriptionManager) i.next();
			if (member.enqueueMessage(message)) {
				member.increaseLoaded();
				return true;
			}
		}
		return false;
	}

	protected abstract List order(List members);

	/** Members in the order they joined, from the one whose turn it is. */
	public static class SimpleQueueDistributor extends MessageDistributor {
		public SimpleQueueDistributor(Map managers, boolean cluster) {
			super(managers, cluster);
		}

		protected List order(List members) {
			Collections.rotate(members, -Math.max(0, members.indexOf(turn)));
			return members;
		}
	}

	/** Members in a random order each time, whatever their turns. */
	public static class RandomQueueDistributor extends MessageDistributor {
		public RandomQueueDistributor(Map managers, boolean cluster) {
			super(managers, cluster);
		}

		protected List order(List members) {
			updated();
			Collections.shuffle(members);
			return members;
		}
	}
}
