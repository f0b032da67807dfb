/*
 * Command-line console for administering a JMS engine over JMX. processCmdArgs reads either a
 * container name or "-s" with an optional address for a standalone engine, and stores the result
 * in fields. initializeConnection later uses those fields to open an MBeanServerConnection,
 * through a JMXMP URL for a standalone engine or through the container's remote MBean server
 * otherwise. registerCommands gives every command the static container and utility values.
 * getTargetObjectName builds the JMSResource query from the same fields.
 */
package jeus.jms.console;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXServiceURL;

import jeus.jms.console.command.JMSClusterCommand;
import jeus.jms.console.command.JMSConfAllCommand;
import jeus.jms.console.command.JMSConfCommand;
import jeus.jms.console.command.JMSCreateConfCommand;
import jeus.jms.console.command.JMSCreateDestCommand;
import jeus.jms.console.command.JMSDestAllCommand;
import jeus.jms.console.command.JMSDestCommand;
import jeus.jms.console.command.JMSDurableAllCommand;
import jeus.jms.console.command.JMSDurableCommand;
import jeus.jms.console.command.JMSEntryAllCommand;
import jeus.jms.console.command.JMSEntryCommand;
import jeus.jms.console.command.JMSRemoveConfCommand;
import jeus.jms.console.command.JMSRemoveDestCommand;
import jeus.jms.console.command.JMSRestatCommand;
import jeus.jms.console.command.JMSServerCommand;
import jeus.jms.console.command.JMSStatCommand;
import jeus.jms.console.command.JMSStorageDebugCommand;
import jeus.jms.console.command.JMSTakeoverCommand;
import jeus.management.enterprise.agent.JmxMPMBeanServerChecker;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.util.JeusRuntimeException;
import jeus.util.StringUtil;
import jeus.util.VirtualDNS;
import jeus.util.console.AbstractConsoleUtil;
import jeus.util.console.command.MBeanListCommand;
import jeus.util.properties.JeusNetPropertyValues;

public class JMSConsole extends AbstractConsoleUtil {
	/**
	 * Static so the command objects built in registerCommands receive these values, whatever they
	 * hold when that method runs.
	 */
	private static String container;
	private static MBeanServerConnection utility;

	private boolean forStandalone;
	private String standaloneAddress;
	private int port;

	public static void main(String[] args) {
		AbstractConsoleUtil util = new JMSConsole();
		util.mainMethod(args);
	}

	protected void registerCommands() {
		// Each command gets the values of container and utility as they stand now; values set
		// later do not reach commands already built.
		registerCommand(new JMSServerCommand(this, container, utility));
		registerCommand(new JMSDestAllCommand(this, container, utility));
		registerCommand(new JMSDestCommand(this, container, utility));
		registerCommand(new JMSCreateDestCommand(this, container, utility));
		registerCommand(new JMSRemoveDestCommand(this, container, utility));
		registerCommand(new JMSConfAllCommand(this, container, utility));
		registerCommand(new JMSConfCommand(this, container, utility));
		registerCommand(new JMSCreateConfCommand(this, container, utility));
		registerCommand(new JMSRemoveConfCommand(this, container, utility));
		registerCommand(new JMSEntryAllCommand(this, container, utility));
		registerCommand(new JMSEntryCommand(this, container, utility));
		registerCommand(new JMSDurableAllCommand(this, container, utility));
		registerCommand(new JMSDurableCommand(this, container, utility));
		registerCommand(new JMSClusterCommand(this, container, utility));
		registerCommand(new JMSTakeoverCommand(this, container, utility));
		registerCommand(new MBeanListCommand(utility));
		registerCommand(new JMSStatCommand(this, container, utility));
		registerCommand(new JMSRestatCommand(this, container, utility));
		registerCommand(new JMSStorageDebugCommand(this, container, utility));

	}

	protected void printCommandHelp() {
		out.println(" Usage:" + StringUtil.lineSeparator + "       jmsadmin  [-h] [-verbose] engine_container_name"
		        + StringUtil.lineSeparator + "                 [-U<username>] [-P<password>] [-f<filename>]"
		        + StringUtil.lineSeparator + "                 [command] [command_options]" + StringUtil.lineSeparator);
	}

	protected String getPrompt() {
		// A standalone engine has no container name, so the prompt shows "embedded" instead.
		return (forStandalone) ? "embedded" : container;
	}

	protected String getWelcomeMessage() {
		return "JMS Engine Administration";
	}

	protected MBeanServerConnection initializeConnection() throws Exception {
		if (forStandalone) {
			JMXServiceURL url;
			// With security on, the URL gets the "/JMX" path; without it, only host and port are
			// given.
			if (!doNotUseSecurity) {
				url = new JMXServiceURL("jmxmp", standaloneAddress, port, "/JMX");
			} else {
				url = new JMXServiceURL("jmxmp", standaloneAddress, port);
			}

			Map services = new HashMap();
			// The URL is registered under the name "embedded", the same word the prompt shows for
			// standalone mode.
			services.put("embedded", url);
			Hashtable env = new Hashtable();
			env.put(JmxMPMBeanServerChecker.JMXServiceURL_KEY, services);

			utility = MEJBUtility.getMEJBUtility(env);
		} else {
			try {
				Hashtable env = new Hashtable();
				env.put("java.naming.factory.initial", "jeus.jndi.JNSContextFactory");
				env.put("java.naming.factory.url.pkgs", "jeus.jndi.jns.url");
				// The naming provider is the node name taken from the container name, the same
				// value processCmdArgs stores in nodeName.
				env.put("java.naming.provider.url", StringUtil.getNodeNameFromContainerName(container));

				// the engine's MBeans are on the MBean server of its container, reached through the node
				utility = MEJBUtility.getMEJBUtility(env).getRemoteMBeanServer(container);
			} catch (Exception ex) {
				throw new JeusRuntimeException("fail to get remote JMX connector", ex);
			}
		}
		return utility;
	}

	protected ObjectName getTargetObjectName() throws Exception {
		// Matches any JMSResource; outside standalone mode it is narrowed to the container, e.g.
		// container n1_c1 gives "JEUS:j2eeType=JMSResource,J2EEServer=n1_c1,*".
		String query = "JEUS:j2eeType=JMSResource" + ((forStandalone) ? "" : ",J2EEServer=" + container) + ",*";
		return new ObjectName(query);
	}

	protected String[] processCmdArgs(String[] args) throws Exception {
		if (args.length >= 1) {
			if (args[0].equals("-s")) {
				forStandalone = true;

				// An address is taken only if the next argument is not an option; otherwise the
				// local host address and port 9742 are used.
				if ((args.length >= 2) && !(args[1].startsWith("-"))) {
					standaloneAddress = args[1];
					int index = standaloneAddress.indexOf(":");
					if (index >= 0) {
						port = Integer.parseInt(standaloneAddress.substring(index + 1)) + 1;
						if (index == 0) {
							// it means "standaloneAddress" argument is like
							// ":# (port number)".
							standaloneAddress = JeusNetPropertyValues.LOCAL_HOSTADDRESS;
						} else {
							// it means "standaloneAddress" argument is like
							// "IP:# (port number)".
							standaloneAddress = standaloneAddress.substring(0, index);
						}
					} else {
						// An address without a colon keeps the address as given and uses port
						// 9742.
						port = 9742;
					}

					nodeName = standaloneAddress + ":" + port;
					// Drops both the "-s" option and the address that were consumed here.
					return removeElements(args, new int[]{0, 1});
				} else {
					standaloneAddress = JeusNetPropertyValues.LOCAL_HOSTADDRESS;
					port = 9742;
					nodeName = standaloneAddress + ":" + port;
					return removeElements(args);
				}
			} else {
				// Any first argument other than "-s" is taken as the engine container name, from
				// which the node name and its real node name are derived.
				container = args[0];
				nodeName = StringUtil.getNodeNameFromContainerName(container);
				realNodeName = VirtualDNS.getRealNodeName(nodeName);

				return removeElements(args);
			}
		} else {
			// No arguments at all is rejected, with the expected form in the message.
			throw new JeusRuntimeException("jmsadmin <nodeName>_<containerName>");
		}
	}

	public String getConsoleName() {
		return "JMSAdmin";
	}
}
