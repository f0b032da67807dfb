/*
 * Registers the console command removedest, which removes the named destination through the
 * resource MBean and then confirms.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;

/**
 * Removes a destination with its messages.
 */
public class JMSRemoveDestCommand extends JMSConsoleCommand {
	private final Argument nameArg = new Argument("destination_name", "the destination");

	public JMSRemoveDestCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "removedest", "remove a destination");
		registerArgument(nameArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		resource.removeDestination(nameArg.getValue());
		// Reached only when removeDestination returned. An exception from that call skips the
		// confirmation.
		out.println("destination " + nameArg.getValue() + " removed");
	}
}
