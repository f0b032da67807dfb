/*
 * Base of the jmsadmin commands: each subclass passes its name and help text and implements
 * run(out, resource). The public run(out) looks up the JMSResource MBean over the console's
 * connection, hands a proxy of it to the subclass, and turns a JMSException into a
 * JeusImproperCommanderException with the same message. print and select are shared helpers for
 * the line lists the MBean returns.
 */
package jeus.jms.console.command;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.jms.JMSException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.TimeStatistic;

import jeus.jms.console.JMSConsole;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.management.JMXUtility;
import jeus.util.console.Command;
import jeus.util.console.JeusImproperCommanderException;

/**
 * A jmsadmin command: it runs on the JMSResource MBean of the engine of the console's container
 * (any engine's when the console runs standalone). A JMS error the engine answers is shown as the
 * command's error.
 */
public abstract class JMSConsoleCommand extends Command {
	protected final JMSConsole console;
	/**
	 * The server name to filter on; null matches the JMS engine of any server.
	 */
	protected final String container;
	protected final MBeanServerConnection connection;

	protected JMSConsoleCommand(JMSConsole console, String container, MBeanServerConnection connection, String name,
			String comment) {
		super(name, comment);
		this.console = console;
		this.container = container;
		this.connection = connection;
	}

	/**
	 * Only JMSException is converted; other exceptions from the lookup or the subclass pass
	 * through unchanged.
	 */
	public void run(PrintStream out) throws Exception {
		try {
			run(out, getResource());
		} catch (JMSException e) {
			throw new JeusImproperCommanderException(e.getMessage());
		}
	}

	protected abstract void run(PrintStream out, JMSResourceMBean resource) throws Exception;

	private JMSResourceMBean getResource() throws Exception {
		// A container "s1" adds ",J2EEServer=s1" to the pattern; the trailing * lets any other key
		// properties take any value.
		ObjectName query = new ObjectName("JEUS:j2eeType=JMSResource" + (container == null ? "" : ",J2EEServer=" + container) + ",*");
		Set names = connection.queryNames(query, null);
		if (names.isEmpty())
			throw new JeusImproperCommanderException("no JMS engine in " + (container == null ? "the server" : container));
		// When several engines match, the one the set's iterator yields first is used.
		return JMXUtility.getProxy(connection, (ObjectName) names.iterator().next(), JMSResourceMBean.class, false);
	}

	/** Prints the lines, then how many there are. */
	protected static void print(PrintStream out, String what, List lines) {
		for (Iterator i = lines.iterator(); i.hasNext();)
			out.println("  " + i.next());
		out.println(lines.size() + " " + what);
	}

	/** the lines that start with the prefix */
	protected static List select(List lines, String prefix) {
		// Removes non-matching lines from the list passed in and returns that same list, so the
		// list must support Iterator.remove; elements are compared through String.valueOf, so a
		// null element is compared as "null".
		for (Iterator i = lines.iterator(); i.hasNext();)
			if (!String.valueOf(i.next()).startsWith(prefix))
				i.remove();
		return lines;
	}

	protected static void printStats(PrintStream out, String destination, JMSEndpointStatsImpl stats) {
		TimeStatistic wait = stats.getMessageWaitTime();
		// The delivered figure is the number of samples in the wait-time statistic.
		out.println("statistics of " + destination + ": messages " + stats.getMessageCount().getCount() + ", pending "
				+ stats.getPendingMessageCount().getCount() + ", expired " + stats.getExpiredMessageCount().getCount()
				+ ", delivered " + wait.getCount() + " (wait ms min " + wait.getMinTime() + ", max " + wait.getMaxTime()
				+ ", total " + wait.getTotalTime() + ")");
	}
}
