package jeus.jms.common.event;

/**
 * A message filter written in Java. A consumer whose selector names a class implementing this
 * interface gets, instead of an SQL-92 selector, an instance of that class (made through its public
 * no-argument constructor) that decides from the message's properties.
 */
public interface Evaluator {
	/**
	 * @return true for each message the consumer takes
	 */
	boolean evaluate(ParamSet params);
}
