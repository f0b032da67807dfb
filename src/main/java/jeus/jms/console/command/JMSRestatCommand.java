/*
 * Registers the console command restat, which resets a destination's statistics through the
 * resource MBean. It prints the statistics that call returns, followed by a confirmation.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;

/**
 * Shows the statistics of a destination counted so far and starts them again.
 */
public class JMSRestatCommand extends JMSConsoleCommand {
	private final Argument nameArg = new Argument("destination_name", "the destination");

	public JMSRestatCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "restat", "reset the statistics of a destination");
		registerArgument(nameArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// The statistics printed are the ones resetDestinationStats returns, so the reset and the
		// display come from one call.
		printStats(out, nameArg.getValue(), resource.resetDestinationStats(nameArg.getValue()));
		out.println("statistics of " + nameArg.getValue() + " reset");
	}
}
