/*
 * Registers the console command storagedebug with on or off and an optional level. On run it
 * passes the switch and the level to the resource MBean's setStorageDebug and prints the resulting
 * state.
 */
package jeus.jms.console.command;

import java.io.PrintStream;

import javax.management.MBeanServerConnection;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.util.console.Argument;
import jeus.util.console.OptionalArgument;

/**
 * Turns the debugging of the engine's message storage on or off.
 */
public class JMSStorageDebugCommand extends JMSConsoleCommand {
	private final Argument enableArg = new Argument("on|off", "whether to debug");
	private final OptionalArgument levelArg = new OptionalArgument("level", "the level of the debug output");

	public JMSStorageDebugCommand(JMSConsole console, String container, MBeanServerConnection connection) {
		super(console, container, connection, "storagedebug", "turn the storage debugging on or off");
		registerArgument(enableArg);
		registerArgument(levelArg);
	}

	protected void run(PrintStream out, JMSResourceMBean resource) throws Exception {
		// Only the exact text "on" turns debugging on. Any other value, "ON" included, turns it
		// off, and the printed state follows the same flag.
		boolean enable = "on".equals(enableArg.getValue());
		// The level is passed whether or not it was given on the command line.
		resource.setStorageDebug(enable, levelArg.getValue());
		out.println("storage debug " + (enable ? "on" : "off"));
	}
}
