/*
 * Prints, for each data source that dataSources(true) yields, its location from where, and then
 * one indented line for every pooled connection that the data source's proxy reports.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.jdbc.info.PooledConnectionInfo;

/**
 * jdbcconinfo [-con container_name] datasource_name: the physical connections of the pool.
 */
public class JDBCConInfoCommand extends JDBCCommand {
    public JDBCConInfoCommand() {
        super("jdbcconinfo", "get the connections of the connection pool", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            out.println(where(ds) + " :");
            // Each connection is printed through its own string form, three spaces in.
            for (PooledConnectionInfo c : proxy(ds).getPooledConnectionInfo()) {
                out.println("   " + c);
            }
        }
    }
}
