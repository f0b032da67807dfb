package jeus.jms.common.logger;

import jeus.util.logging.JeusLevel;

/**
 * Levels of the JMS engine's loggers and access log: the server's levels (FATAL, NOTICE,
 * INFORMATION, DEBUG, ...) and their parsing, under the JMS name.
 */
public class JMSLevel extends JeusLevel {
	protected JMSLevel(String name, int value) {
		super(name, value);
	}
}
