/*
 * For each JTAResource MBean found in the chosen containers, calls resync through a JMX proxy and
 * prints the container's J2EEServer key with whether it succeeded.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JTAResourceMBean;
import jeus.util.console.ArgumentedOption;

/**
 * tmresync [-con container_name]: recovers the transactions in doubt of the XA resources of the
 * containers.
 */
public class TMResyncCommand extends JeusMBeanCommand {
    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container to recover in",
            "the containers selected, else all of the node");

    public TMResyncCommand() {
        super("tmresync", "recover the transactions in doubt");
        registerArgument(conOption);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName tm : queryInContainers("JTAResource", null, conOption.getValue())) {
            // An exception from one resync is not caught, so it ends the command and the remaining
            // transaction managers are not resynced.
            boolean done = JMXUtility.getProxy(utility, tm, JTAResourceMBean.class, false).resync();
            out.println(tm.getKeyProperty("J2EEServer") + (done ? " resync done" : " resync failed"));
        }
    }
}
