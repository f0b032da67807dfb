/*
 * Prints the engine's connection factory digest, one line per factory, followed by the count.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;

/**
 * Lists the engine's connection factories.
 */
public class JMSConfAllCommand extends JMSConsoleCommand {

	public JMSConfAllCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "confall", "list the connection factories");
	}

	/**
	 * The conf command filters this same digest down to one factory.
	 */
	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		print(out, "connection factories", resource.getJMSConnectionFactoryDigest());
	}
}
