/*
 * Asks the JDBC resource MBean of each container in scope to create the connection pool of the
 * named data source, and prints one confirmation per container. A missing name is rejected first.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JDBCResourceMBean;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * jdbccreate [-con container_name] datasource_name: creates the connection pool of a configured
 * data source in the containers.
 */
public class JDBCCreateCommand extends JDBCCommand {
    public JDBCCreateCommand() {
        super("jdbccreate", "create the connection pool of the data source", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        if (!dataSourceArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        // The scope is -con, else the container.name list property, else every container of this
        // node. When no resource is found, nothing is created or printed.
        for (ObjectName resource : queryInContainers(JDBCResourceMBean.J2EE_TYPE, null, conOption.getValue())) {
            JMXUtility.getProxy(utility, resource, JDBCResourceMBean.class, false).createConnectionPool(dataSourceArg.getValue());
            out.println(dataSourceArg.getValue() + " created on " + resource.getKeyProperty("J2EEServer"));
        }
    }
}
