/*
 * Registers the console command destall, which prints the resource MBean's destination digest
 * under the heading "destinations".
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;

/**
 * Lists the engine's destinations with their pending messages.
 */
public class JMSDestAllCommand extends JMSConsoleCommand {

	public JMSDestAllCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "destall", "list the destinations");
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// Every entry of the digest is printed, with no filtering.
		print(out, "destinations", resource.getJMSDestinationDigest());
	}
}
