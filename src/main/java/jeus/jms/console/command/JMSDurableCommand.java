/*
 * Registers the console command durable, which takes a client ID and a subscription name. It
 * selects the matching entries of the subscription digest and prints them, or fails when there are
 * none.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import java.util.List;

import jeus.util.console.JeusImproperCommanderException;
import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;

/**
 * Shows the durable subscription of a client.
 */
public class JMSDurableCommand extends JMSConsoleCommand {
	private final Argument clientArg = new Argument("client_id", "the client ID of the subscriber");
	private final Argument nameArg = new Argument("durable_name", "the subscription name");

	public JMSDurableCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "durable", "show a durable subscription");
		registerArgument(clientArg);
		registerArgument(nameArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// The key follows the client_id:name@topic form up to the "@": client c1 with subscription
		// s1 gives "c1:s1@". The "@" keeps s1 from also carrying an entry named s10.
		List found = select(resource.getJMSSubscriptionDigest(), clientArg.getValue() + ":" + nameArg.getValue() + "@");
		// An empty selection is reported as an exception rather than as an empty heading.
		if (found.isEmpty())
			throw new JeusImproperCommanderException("no durable subscription " + nameArg.getValue() + " of the client " + clientArg.getValue());
		print(out, "durable subscriptions", found);
	}
}
