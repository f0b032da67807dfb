/*
 * Enables the connection pool of each data source that dataSources(true) yields, then prints its
 * location and the pool information read back.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * jdbcenable [-con container_name] datasource_name: enable the connection pool of the data source.
 */
public class JDBCEnableCommand extends JDBCCommand {
    public JDBCEnableCommand() {
        super("jdbcenable", "enable the connection pool of the data source", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            proxy(ds).enableCP();
            // The pool information is read after enableCP, so the printed state includes the
            // change.
            out.println(where(ds) + " enabled : " + proxy(ds).getCPInfo());
        }
    }
}
