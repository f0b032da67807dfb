package jeus.jms.common.message.selector;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.jms.InvalidSelectorException;

import jeus.jms.common.event.Evaluator;
import jeus.jms.common.event.ParamSet;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.selector.grammar.SelectorParser;
import jeus.util.LinkedHashMap;

/**
 * MessageCheck is responsible for evaluating selectors of messages and expired
 * messages
 */
public class MessageCheck {

	private BooleanExpression selector;

	private Evaluator evaluator;

	private static long GMTCompensated;
	static {
		TimeZone time = TimeZone.getDefault();
		GMTCompensated = time.getRawOffset();
	}

	/**
	 * Create message check. If JMS selector set this parameter, the parameter
	 * will be parsed into a selector expression.
	 * 
	 * @param messageSelector
	 *            JMS selector. If java class name set this parameter, the class
	 *            will be used to evaluate client's JMS selector.
	 * @throws InvalidSelectorException
	 */
	public MessageCheck(String messageSelector) throws InvalidSelectorException {
		if (messageSelector == null || messageSelector.equalsIgnoreCase("true")
				|| messageSelector.trim().equals("")) {
			this.selector = null;
		} else {
			try {
				evaluator = (Evaluator) Class.forName(messageSelector)
						.newInstance();
			} catch (Exception e) {
				selector = new SelectorParser().parse(messageSelector);
			}
		}
		initCache();
	}

	private Map cache;

	private void initCache() {
		cache = new Cache(2, 10);
	}

	public static boolean isExpired(long expiration) {
		return (expiration != 0)
				&& (expiration < System.currentTimeMillis() - GMTCompensated);
	}

	public boolean isSelectedMessage(UserMessage message) {
		if (evaluator == null && selector == null)
			return true;

		MessageID messageID = message.getMessageID();
		Object cached = cache.get(messageID);
		if (cached != null) {
			return ((Boolean) cached).booleanValue();
		}

		boolean result;
		if (evaluator != null)
			result = evaluator.evaluate(getParamSet(message));
		else
			result = selector.matches(message);
		cache.put(messageID, result ? Boolean.TRUE : Boolean.FALSE);
		return result;
	}

	private ParamSet getParamSet(UserMessage message) {
		HashMap msgProperties = message.getProperties();
		return new ParamSet(msgProperties);
	}

	private class Cache extends LinkedHashMap {

		private int fixed;

		public Cache(int size, int fixed) {
			super(size);
			this.fixed = fixed;
		}

		protected boolean removeEldestEntry(Map.Entry eldest) {
			return size() > fixed;
		}
	}
}
