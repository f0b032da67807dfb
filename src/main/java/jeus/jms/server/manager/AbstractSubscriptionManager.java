/*
 * Base class for the managers that deliver messages from one destination to a subscription. Each
 * holds an optional compiled selector that filters messages, plus a weight and a count of sent
 * messages that together pace load-balanced delivery. Identity rests on the id alone: equals and
 * hashCode compare only the id, and the id LOCAL_SUBSCRIPTIONS marks a group manager.
 */
package jeus.jms.server.manager;

import javax.jms.InvalidSelectorException;

import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.selector.MessageCheck;

public abstract class AbstractSubscriptionManager implements MessageSink {
	public static final int LOCAL_SUBSCRIPTIONS = -1;

	private String selector;
	private MessageCheck msgCheck;
	
	protected boolean topic;
	protected boolean cluster;
	protected String subscriberName;
	protected final DestinationManager destination;
	protected final String destName;
	protected long id;
	private int weight = 1;//load balancing을 위한 weight 값.
	private int loaded;//전송된 메세지 수. weight과 비교해서 load balancing 정책을 결정한다.
	
	/**
	 * 자신의 subscription에 대한 정보를 가지고 있는 SubscriptionContext
	 */
	protected SubscriptionContext subscriptionContext;

	protected AbstractSubscriptionManager(SubscriptionContext subscriptionContext, long id, DestinationManager destination, boolean cluster) {
		this.subscriptionContext = subscriptionContext;
		this.id = id;
		this.destination = destination;
		this.cluster = cluster;
		destName = destination.getDestinationName();
	}
	
	public boolean isDurableSubscription() {
		return false;
	}
	
	public void setSubscriptionContext(SubscriptionContext subscriptionContext) {
		this.subscriptionContext = subscriptionContext;
	}

	public boolean isSelectedMessage(UserMessage message) {
		return msgCheck == null || msgCheck.isSelectedMessage(message);
	}

	public long getId() {
		return id;
	}

	public boolean isGroupManager() {
		return id == LOCAL_SUBSCRIPTIONS;
	}

	public void setInitialWeight(int weight) {
		this.weight = weight;
	}

	/** a receiver count, the weight under consumer-weighted distribution (2) only */
	public void setWeight(int weight) {
		if (destination.getDistributionPolicy() == 2)
			this.weight = weight;
	}

	public void increaseLoaded() {
		++loaded;
	}
	
	/**
	 * True while loaded is below weight; on reaching it, the count resets and false is returned.
	 * With weight 2, two increaseLoaded calls make this return false once, and the next check
	 * returns true.
	 */
	public boolean checkLoadable() {
		boolean loadable = loaded < weight;
		if (!loadable)
			resetLoaded();
		return loadable;
	}
	
	public void resetLoaded() {
		loaded = 0;
	}
	
	public String getDestinationName() {
		return destName;
	}
	
	public final String getSelector() {
		return selector;
	}

	/**
	 * The MessageCheck is built before the fields are assigned, so an InvalidSelectorException
	 * leaves the previous selector and filter in place.
	 */
	void setSelector(String selector) throws InvalidSelectorException {
		msgCheck = (selector == null ? null : new MessageCheck(selector));
		this.selector = selector;
	}

	/**
	 * An equal selector skips recompiling; a null current selector always recompiles, even when
	 * the new one is also null.
	 */
	void updateSelector(String selector) throws InvalidSelectorException {
		if (this.selector == null || !this.selector.equals(selector))
			setSelector(selector);
	}

	public abstract void shutdown();
	
	public int hashCode() {
		// Folds the 64-bit id into an int by XORing its high and low halves, matching equals,
		// which compares only the id.
		return (int)(id ^ (id >>> 32));
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof AbstractSubscriptionManager))
			return false;
		AbstractSubscriptionManager another = (AbstractSubscriptionManager)obj;
		return id == another.id;
	}
}
