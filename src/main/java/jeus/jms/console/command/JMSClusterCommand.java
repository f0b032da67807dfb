/*
 * Prints each peer broker line the engine's JMSResource reports, followed by how many there are.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;

/**
 * Shows the brokers of the engine's cluster and whether each is connected.
 */
public class JMSClusterCommand extends JMSConsoleCommand {

	public JMSClusterCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "cluster", "show the brokers of the cluster");
	}

	/**
	 * Output is the lines, then a count such as "2 brokers in the cluster".
	 */
	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		print(out, "brokers in the cluster", resource.getClusterPeerInfos());
	}
}
