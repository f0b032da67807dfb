/*
 * Lists the open transactions of each JTAResource MBean in the chosen containers: a header with
 * the container's J2EEServer key and the count, then each transaction string indented three
 * spaces.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JTAResourceMBean;
import jeus.util.console.ArgumentedOption;

/**
 * txlist [-con container_name]: the transactions open in the containers.
 */
public class TXListCommand extends JeusMBeanCommand {
    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container of the transactions",
            "the containers selected, else all of the node");

    public TXListCommand() {
        super("txlist", "get a list of the open transactions");
        registerArgument(conOption);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName tm : queryInContainers("JTAResource", null, conOption.getValue())) {
            String[] transactions = JMXUtility.getProxy(utility, tm, JTAResourceMBean.class, false).getTransactionList();
            // Example: two open transactions print "server1 : 2 transactions" followed by two
            // indented lines.
            out.println(tm.getKeyProperty("J2EEServer") + " : " + transactions.length + " transactions");
            for (String tx : transactions) {
                out.println("   " + tx);
            }
        }
    }
}
