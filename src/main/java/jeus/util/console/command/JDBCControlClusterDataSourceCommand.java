/*
 * Runs on every JDBC resource MBean found in the chosen containers. With -failback it first asks
 * the resource to fail the named cluster data source back. It then prints the data source list
 * that the resource reports, one line per container. A name is required.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.Arrays;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JDBCResourceMBean;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.console.Option;
import jeus.util.message.JeusMessage_Manager;

/**
 * jdbccontrolcds [-con container_name] [-failback] cluster_datasource_name: the data sources of a
 * cluster data source; with -failback it moves back to its major data source.
 */
public class JDBCControlClusterDataSourceCommand extends JDBCCommand {
    private final Option failbackOption = new Option("failback", "move the cluster data source back to its major data source");

    public JDBCControlClusterDataSourceCommand() {
        super("jdbccontrolcds", "show or fail back a cluster data source", "cluster_datasource_name");
        registerArgument(failbackOption);
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        // Without a name the command throws JeusImproperCommanderException before any MBean is
        // touched.
        if (!dataSourceArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        String name = dataSourceArg.getValue();
        // conOption is inherited. When it is null, queryInContainers falls back to the
        // container.name list property, else to every container of this node.
        for (ObjectName resource : queryInContainers(JDBCResourceMBean.J2EE_TYPE, null, conOption.getValue())) {
            JDBCResourceMBean r = JMXUtility.getProxy(utility, resource, JDBCResourceMBean.class, false);
            // Failback comes before the listing, so the printed list shows the state after the
            // move.
            if (failbackOption.isSet()) {
                r.failbackClusterDataSource(name);
            }
            out.println(name + " on " + resource.getKeyProperty("J2EEServer") + " : "
                    + Arrays.asList(r.getDataSourceListOfClusterDataSource(name)));
        }
    }
}
