/*
 * Prints the digest line of one named connection factory, picked from the same list that the
 * confall command prints in full.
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
 * Shows a connection factory: its type and export name.
 */
public class JMSConfCommand extends JMSConsoleCommand {
	/**
	 * Registered in the constructor; its value is read on each run.
	 */
	private final Argument nameArg = new Argument("factory_name", "the connection factory");

	public JMSConfCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "conf", "show a connection factory");
		registerArgument(nameArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// The "(" after the name keeps exact names only: for factory "cf" the prefix "cf(" drops a
		// line for "cf2".
		List found = select(resource.getJMSConnectionFactoryDigest(), nameArg.getValue() + "(");
		if (found.isEmpty())
			throw new JeusImproperCommanderException("no connection factory " + nameArg.getValue());
		print(out, "connection factories", found);
	}
}
