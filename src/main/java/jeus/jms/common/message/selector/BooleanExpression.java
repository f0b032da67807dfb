package jeus.jms.common.message.selector;

import jeus.jms.common.message.UserMessage;

/**
 * A parsed message selector.
 */
public interface BooleanExpression {
	/**
	 * @return true only when the selector is true for the message; false when it is false or
	 *         unknown (a missing property makes a comparison unknown)
	 */
	boolean matches(UserMessage message);
}
