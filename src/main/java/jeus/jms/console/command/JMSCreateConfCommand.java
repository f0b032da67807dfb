/*
 * Registers the console command createconf with a factory kind, a factory name, an export name and
 * an optional client ID. On run it hands these to the resource MBean's addConnectionFactory and
 * then prints a confirmation naming the factory and its export name.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;
import jeus.util.console.OptionalArgument;

/**
 * Creates a connection factory and binds it under its export name.
 */
public class JMSCreateConfCommand extends JMSConsoleCommand {
	private final Argument typeArg = new Argument("nonxa|queue|topic|xa|xaqueue|xatopic", "the kind of factory");
	private final Argument nameArg = new Argument("factory_name", "the connection factory");
	private final Argument exportArg = new Argument("export_name", "the JNDI name");
	private final OptionalArgument clientArg = new OptionalArgument("client_id", "the client ID its connections take");

	public JMSCreateConfCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "createconf", "create a connection factory");
		// The four arguments are registered in this order, with the optional client ID last.
		registerArgument(typeArg);
		registerArgument(nameArg);
		registerArgument(exportArg);
		registerArgument(clientArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		resource.addConnectionFactory(typeArg.getValue(), nameArg.getValue(), exportArg.getValue(), -1, clientArg.getValue());
		// The confirmation is printed only after addConnectionFactory returns. If that call
		// throws, the exception leaves run and nothing is printed.
		out.println("connection factory " + nameArg.getValue() + " created as " + exportArg.getValue());
	}
}
