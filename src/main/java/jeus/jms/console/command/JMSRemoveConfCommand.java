/*
 * Registers the console command removeconf, which removes the named connection factory through the
 * resource MBean and then confirms.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;

/**
 * Removes a connection factory and unbinds it.
 */
public class JMSRemoveConfCommand extends JMSConsoleCommand {
	private final Argument nameArg = new Argument("factory_name", "the connection factory");

	public JMSRemoveConfCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "removeconf", "remove a connection factory");
		registerArgument(nameArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		resource.removeConnectionFactory(nameArg.getValue());
		// Printed only when removeConnectionFactory returned without throwing.
		out.println("connection factory " + nameArg.getValue() + " removed");
	}
}
