package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;

/**
 * Hands the messages of the broker over to another broker of the cluster, which takes them over
 * (before this one goes down).
 */
public class JMSTakeoverCommand extends JMSConsoleCommand {
	private final Argument brokerArg = new Argument("broker_name", "the broker that takes the messages over");

	public JMSTakeoverCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "takeover", "hand the messages of this broker over to another broker of the cluster");
		registerArgument(brokerArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		long count = resource.takeover(brokerArg.getValue());
		out.println(count + " messages taken over by " + brokerArg.getValue());
	}
}
