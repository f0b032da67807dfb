/*
 * For each data source, finds the JDBC resource MBean of the same container and resource. It asks
 * that MBean to refresh the pool of the named data source, then prints the pool information.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JDBCResourceMBean;

/**
 * jdbcrefresh [-con container_name] datasource_name: replaces the connections of the pool by new
 * ones.
 */
public class JDBCRefreshCommand extends JDBCCommand {
    public JDBCRefreshCommand() {
        super("jdbcrefresh", "refresh the connection pool of the data source", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            // The resource MBean is found from the J2EEServer and JDBCResource keys of the data
            // source's own ObjectName, and the first match is used.
            ObjectName resource = JMXUtility.queryMBean(utility, ds.getKeyProperty("J2EEServer"), JDBCResourceMBean.J2EE_TYPE, null,
                    ds.getKeyProperty("JDBCResource"), null, null)[0];
            // The refresh is given the name the user typed, not the ObjectName, so each container
            // refreshes its pool under that name.
            JMXUtility.getProxy(utility, resource, JDBCResourceMBean.class, false).refreshConnectionPool(dataSourceArg.getValue());
            out.println(where(ds) + " refreshed : " + proxy(ds).getCPInfo());
        }
    }
}
