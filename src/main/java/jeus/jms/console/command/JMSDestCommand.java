/*
 * Registers the console command dest, which prints the digest entries of one destination and then
 * that destination's statistics, both taken from the resource MBean.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.util.console.Argument;

/**
 * Shows a destination and its statistics.
 */
public class JMSDestCommand extends JMSConsoleCommand {
	private final Argument nameArg = new Argument("destination_name", "the destination");

	public JMSDestCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "dest", "show a destination and its statistics");
		registerArgument(nameArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// The statistics are fetched before anything is printed, so if this call throws, none of
		// the destination's lines appear.
		JMSEndpointStatsImpl stats = resource.getDestinationStats(nameArg.getValue());
		// For Q1 the key is "Q1 (", so an entry that reads "Q10 (" does not carry it.
		print(out, "destinations", select(resource.getJMSDestinationDigest(), nameArg.getValue() + " ("));
		printStats(out, nameArg.getValue(), stats);
	}
}
