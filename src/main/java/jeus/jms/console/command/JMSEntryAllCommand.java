/*
 * Registers the console command entryall, which prints the resource MBean's digest of client
 * entries under the heading "client entries".
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;

/**
 * Lists the clients connected to the engine.
 */
public class JMSEntryAllCommand extends JMSConsoleCommand {

	public JMSEntryAllCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "entryall", "list the client entries");
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		print(out, "client entries", resource.getJMSClientEntryDigest());
	}
}
