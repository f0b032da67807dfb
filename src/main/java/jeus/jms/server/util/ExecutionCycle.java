package jeus.jms.server.util;

import jeus.jms.server.message.ServerMessage;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS1;

/**
 * One step of work on a message: execute, then postExecution with the result (0 when execute
 * took the message, 1 when it did not or failed).
 */
public abstract class ExecutionCycle {
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");

	public abstract boolean execute(ServerMessage message);

	/**
	 * @return whether the next message may be worked on
	 */
	public boolean postExecution(ServerMessage message, int result) {
		return true;
	}

	public boolean startWork(ServerMessage message) {
		return postExecution(message, run(this, message));
	}

	/**
	 * An error in execute is logged and counts as not taken, so it ends no serial run.
	 */
	static int run(ExecutionCycle cycle, ServerMessage message) {
		try {
			return cycle.execute(message) ? 0 : 1;
		} catch (Throwable t) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1172_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS1._1172_LEVEL, JeusMessage_JMS1._1172,
						(Object) new Object[] { message, t }, t);
			}
			return 1;
		}
	}
}
