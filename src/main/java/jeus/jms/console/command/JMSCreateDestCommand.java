/*
 * Registers the console command createdest with a kind, a destination name and an optional export
 * name. On run it adds a queue or a topic through the resource MBean, choosing by the kind, and
 * prints the kind, the name and the export name it was bound under.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.util.console.JeusImproperCommanderException;
import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;
import jeus.util.console.OptionalArgument;

/**
 * Creates a queue or topic and binds it under its export name (its name when none is given).
 */
public class JMSCreateDestCommand extends JMSConsoleCommand {
	private final Argument typeArg = new Argument("queue|topic", "the kind of destination");
	private final Argument nameArg = new Argument("destination_name", "the destination");
	private final OptionalArgument exportArg = new OptionalArgument("export_name", "the JNDI name");

	public JMSCreateDestCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "createdest", "create a destination");
		registerArgument(typeArg);
		registerArgument(nameArg);
		registerArgument(exportArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		String name = nameArg.getValue();
		// Without an export name the destination name is used instead, so "createdest queue Q1"
		// binds Q1 as Q1.
		String export = exportArg.isSet() ? exportArg.getValue() : name;
		// The kind is matched exactly and with case, so "Queue" falls to the last branch. There it
		// throws before any destination is added, and no confirmation is printed.
		if ("queue".equals(typeArg.getValue()))
			resource.addQueueDestination(name, export, null);
		else if ("topic".equals(typeArg.getValue()))
			resource.addTopicDestination(name, export, null);
		else
			throw new JeusImproperCommanderException("the destination type is queue or topic, not " + typeArg.getValue());
		out.println(typeArg.getValue() + " " + name + " created as " + export);
	}
}
