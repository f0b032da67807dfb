package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;

/**
 * Takes over the messages of a broker of the cluster.
 */
public class JMSTakeoverCommand extends JMSConsoleCommand {
	private final Argument brokerArg = new Argument("broker_name", "the broker whose messages are taken over");

	public JMSTakeoverCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "takeover", "take over the destinations of a broker of the cluster");
		registerArgument(brokerArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		long count = resource.takeover(brokerArg.getValue());
		out.println(count + " messages of " + brokerArg.getValue() + " taken over");
	}
}
