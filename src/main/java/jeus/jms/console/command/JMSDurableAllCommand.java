/*
 * Registers the console command durableall, which prints the resource MBean's whole subscription
 * digest under the heading "durable subscriptions".
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;

/**
 * Lists the durable subscriptions as client_id:name@topic with their pending messages.
 */
public class JMSDurableAllCommand extends JMSConsoleCommand {

	public JMSDurableAllCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "durableall", "list the durable subscriptions");
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// The digest is passed on whole; its entries are not filtered or counted here.
		print(out, "durable subscriptions", resource.getJMSSubscriptionDigest());
	}
}
