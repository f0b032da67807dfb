/*
 * Registers the console command jmsserver, which prints four lines read from the resource MBean.
 * They show the broker name and object name, free and total memory, running and total threads, and
 * the sizes of the destination, connection-factory, client-entry and subscription digests.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;

/**
 * Shows the engine's broker, memory and threads, and how many destinations, connection factories, clients and durable subscriptions it has.
 */
public class JMSServerCommand extends JMSConsoleCommand {

	public JMSServerCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "jmsserver", "show the JMS engine: its broker, memory, threads and what it serves");
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		out.println("broker " + resource.getBrokerName() + " (" + resource.getobjectName() + ")");
		// Division binds tighter than string concatenation, so each memory figure is divided by
		// 1024 before it joins the text. For example, 2097152 shows as 2048K.
		out.println("memory free " + resource.getFreeMemory() / 1024 + "K of " + resource.getTotalMemory() / 1024 + "K");
		out.println("threads running " + resource.getRunningThreadCount() + " of " + resource.getTotalThreadCount());
		// Each count is the size of a digest fetched just for this line. The four figures come
		// from four separate calls.
		out.println("destinations " + resource.getJMSDestinationDigest().size() + ", connection factories "
				+ resource.getJMSConnectionFactoryDigest().size() + ", clients " + resource.getJMSClientEntryDigest().size()
				+ ", durable subscriptions " + resource.getJMSSubscriptionDigest().size());
	}
}
