/*
 * Prints the location and pool information of each data source that dataSources(false) yields.
 * Unlike the pool-changing commands here it passes false, and its usage marks the name as
 * optional.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * jdbcinfo [-con container_name] [datasource_name]: the connection pools of the data sources.
 */
public class JDBCInfoCommand extends JDBCCommand {
    public JDBCInfoCommand() {
        super("jdbcinfo", "get information of the connection pools", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(false)) {
            out.println(where(ds) + " : " + proxy(ds).getCPInfo());
        }
    }
}
