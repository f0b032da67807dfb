/*
 * Registers the console command entry, which takes an entry ID. It selects the client-entry digest
 * lines for that ID and prints them, or throws when none carry it.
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
 * Shows the client entry of the ID.
 */
public class JMSEntryCommand extends JMSConsoleCommand {
	private final Argument idArg = new Argument("entry_id", "the ID of the client entry");

	public JMSEntryCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "entry", "show a client entry");
		registerArgument(idArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// ID 7 gives the key "JMSRemoteClient[7]". The closing bracket keeps entry 7 from also
		// carrying entry 70.
		List found = select(resource.getJMSClientEntryDigest(), "JMSRemoteClient[" + idArg.getValue() + "]");
		// No match raises an exception, so nothing is printed for an unknown ID.
		if (found.isEmpty())
			throw new JeusImproperCommanderException("no client entry " + idArg.getValue());
		print(out, "client entries", found);
	}
}
